/*
 * Runs the app's main screen: a map, a list of route destinations, a search box with autocomplete,
 * quick searches and refinement, a navigation drawer, and SircaLink invite flows, built on
 * MainActivityMapbox. onCreate configures the map, starts the startup checks (walkthrough, EULA,
 * API version, wildcard, install referrer), and then calls setup methods that attach listeners to
 * views from ActivityMainBinding. Typed search text goes into a debounced Rx subject and then to
 * autocomplete or a full search. Results fill searchResultsMasterList behind
 * DestinationListAdaptor, and a chosen result goes to destinationSelected. Boolean fields such as
 * searchMenuOpen, detailMenuOpen, inMapView and displayingSearchResults are shared state read by
 * the back-press chain and the touch and click handlers, so they must change together with the
 * views they describe. CurrentSettings caches preference values and is reread from onResume.
 */
package com.drarorex.sirca.activities

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.speech.RecognizerIntent
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.installreferrer.api.InstallReferrerClient
import com.balysv.materialmenu.MaterialMenuDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.internal.LinkedTreeMap
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.scalebar.scalebar
import com.mapbox.maps.viewannotation.ViewAnnotationUpdateMode
import com.drarorex.sirca.PivotApplication
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.mainActivities.*
import com.drarorex.sirca.activities.mainActivities.mapbox.*
import com.drarorex.sirca.customViews.EditTextBackEvent
import com.drarorex.sirca.customViews.SnappingSeekBar
import com.drarorex.sirca.database.DatabaseHelper
import com.drarorex.sirca.databinding.ActivityMainBinding
import com.drarorex.sirca.fragments.SuperFragment
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.DestinationManager
import com.drarorex.sirca.models.MergableDestinationArrayList
import com.drarorex.sirca.models.SircaLinkUser
import com.drarorex.sirca.models.pojo.RecommendedSearchResults
import com.drarorex.sirca.models.pojo.SearchResults
import com.drarorex.sirca.models.pojo.SircaLinkResults
import com.drarorex.sirca.models.pojo.WildcardResult
import com.drarorex.sirca.network.PivotApi
import com.drarorex.sirca.utils.AnalyticUtils
import com.drarorex.sirca.utils.DrawerLayoutUtils
import com.drarorex.sirca.utils.ThemeManager
import com.drarorex.sirca.utils.ViewUtils
import com.drarorex.sirca.views.adapters.DestinationListAdaptor
import com.drarorex.sirca.views.adapters.SircaLinkUserAdapter
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

import timber.log.Timber

/**
 * Main screen activity. It receives clicks through View.OnClickListener and fragment events
 * through SuperFragment.FragmentEventListener, and it exposes icon and text sets to ThemeManager
 * as a Themable. Its many fields act as one shared screen state that handlers in this class and in
 * MainActivityMapbox read and write.
 */
class MainActivity : MainActivityMapbox(), SuperFragment.FragmentEventListener, View.OnClickListener, ThemeManager.Themable {
    /**
     * Assigned in onCreate before any view is touched. Every setup method and handler reads views
     * through it, so any access before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    var app: PivotApplication? = null
    /**
     * Passed as the search-term argument to destinationSelected when the user picks a result from
     * the list.
     */
    internal var mCurrentSearchTerm: String? = ""
    var startedSircaLink = false
    var acceptedSircaLink = false
    var hasActiveSircaLink = false
    var retrievingSircaLink = false
    var cycleSircaLinkNum = 0
    var activeSircaLink: SircaLinkResults? = null
    var openedSircaLinkInvite = false
    var sircaLinkSocketOpen = false
    var sircalinkInviteDialogOpen = false
    var modeOfTransportDialogOpen = false
    var detailMenuOpen = false
    var searchInProgress = false
    var displayingSearchResults = false
    @JvmField
    var drawerOpen = false
    var searchMenuOpen = false
    var searchBoxIsHidden = false
    var ignoreNextWindowResize = false
    /**
     * One-shot flag read by the search box TextWatcher. Set it just before changing the box text
     * from code; the next onTextChanged clears it and returns early, so that change does not start
     * another search.
     */
    var ignoreNexTextChange = false
    var focusEtSearchBoxAfterOpen = true
    var searchResultsAdapter: DestinationListAdaptor? = null
    var refineSearchMenuBottomExtraMargin = 0
    var refineSearchMenu: RefineSearchMenu? = null
    /**
     * Backing list of searchResultsAdapter. The list's item-click handler indexes this list by row
     * position, so the list and the adapter must be changed together and followed by
     * notifyDataSetChanged.
     */
    var searchResultsMasterList = ArrayList<Destination>()
    var autoCompleteSearchResultsList = ArrayList<Destination>()
    internal var autoCompleteSearchInProgress = false
    internal var autoCompleteFromDBList = MergableDestinationArrayList()
    var autocompleteSessionToken: String? = null
    /**
     * Each callback receives this activity, so search responses are written back into the fields
     * of this screen.
     */
    var retrofitSearchCallback: Callback<SearchResults> = SearchResultCallback(this)
    var retrofitAutoCompleteSearchCallback: Callback<SearchResults> =
        AutocompleteResultCallback(this)
    var retrofitRecommendedCallback: Callback<RecommendedSearchResults> =
        RecommendationsResultCallback(this)
    var recommendedSearchResultsList = ArrayList<Destination>()
    var lastLocationLat: Double? = null
    var lastLocationLng: Double? = null
    var lastDirectionsStartLocation: Location? = null
    var needsAPIUpdate = false
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    var sircaLinkRefreshHandler = Handler(Looper.getMainLooper())
    var backToDestination: Destination? = null
    var inMapView = false
    var searchResultsInMapView = false
    var searchResultsRequireResize = false
    var wildcardBtn: WildcardResult? = null
    var navMenuButton: ImageButton? = null
    /**
     * Set to the toolbar's child count after the first layout. The navigation button is then read
     * from index navMenuButtonIndex - 1, the last child.
     */
    var navMenuButtonIndex = 0
    var hamburgerDrawable: Drawable? = null
    var searchBoxHeight = 0

    //Keep track of top portion of the search box, excluding quickSearchBar, for animations
    var searchBoxBottomSectionHeight = 0
    /**
     * Measured once in the first global-layout pass; it stays 0 until then.
     * setRouteDisplayAreaHeight and the map slide-out in transformSearchMenuToNormal depend on it.
     */
    internal var mainViewContainerHeight = 0
    var routDisplayAreaHeight = 0
    var drawerLayout: DrawerLayout? = null
    var finishedBtn: Button? = null
    var materialMenu: MaterialMenuDrawable? = null
    var searchTextBoxBg: Drawable? = null
    /**
     * Alpha value on the 0 to 255 scale, read from resources, applied to the search box background
     * when the screen starts in list view.
     */
    var inactiveSearchBoxOpacity = 0
    var searchBoxMidPositionTop = 0
    var searchBoxMidPositionLeft = 0
    var currentLocation: Location? = null
    var currentCityState: String? = null
    var currentLocationZipCode: String? = null
    var currentLocationCoordinates: String? = null
    var lastAddedDestId = 0
    /**
     * Dimming overlay with a spinner. It is null whenever it is not attached:
     * showIndeterminateProgressView builds it and hideIndeterminateProgressView removes it and
     * sets it back to null.
     */
    private var initProgressView: FrameLayout? = null
    /**
     * While true, touches on the search box's right-hand icon are not handled as clear or
     * voice-search taps.
     */
    var majorScreenTransitionInProgress = false
    var lastOpenSearchSource: OpenSearchSource = OpenSearchSource.NORMAL_SEARCH
    var currentSearchQuestionStr: String? = null
    var searchMenuOn2ndPage = false
    var isQuickSearch = false
    /**
     * Both properties return the private sets below, so ThemeManager works on the same live
     * collections this class fills.
     */
    override val themableIcons: HashSet<ImageView> get() {
        return mThemableIcons
    }

    override val themableTexts: HashSet<TextView> get() {
        return mThemableTexts
    }

    internal var mCurrentSearchMode: String? = ""
    internal lateinit var sircaLinkUserAdapter: SircaLinkUserAdapter
    internal val sircaLinkUserList: ArrayList<SircaLinkUser> = ArrayList<SircaLinkUser>()
    var sircaLinkPhoneNumbers: ArrayList<String> = ArrayList<String>()
    private var destManager: DestinationManager? = null
    var viewingSearchResult: SearchResults.SearchResult? = null
    private val mThemableIcons: HashSet<ImageView> = HashSet()
    private val mThemableTexts: HashSet<TextView> = HashSet()
    var searchDestinationsList = ArrayList<Destination>()
    var routeSettingsReceiver: BroadcastReceiver? = null
    private var sbDistance: SnappingSeekBar? = null
    private var sbArea: SnappingSeekBar? = null
    var referrerURL: String? = null
    lateinit var referrerClient: InstallReferrerClient
    /**
     * Late-initialised and set outside onCreate's own statements, so it must be assigned before
     * its first read.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * The callback ignores the result code. Returning from the intro screen always re-runs the
     * EULA check, which relaunches this intro until a newer accept date is stored.
     */
    private val walkthroughLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            showEulaActivityIfNeeded()
        }

    /**
     * Voice search results are handled only on RESULT_OK; a cancelled recognizer leaves the search
     * box unchanged.
     */
    private val speechRecognitionSearchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                handleSpeechRecognitionSearch(result.data)
            }
        }

    private val searchAddressBookLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                handleSearchAddressBook(result.data)
            }
        }

    /**
     * Public so other parts of the main-activity code can start the contact picker; only a
     * RESULT_OK pick is passed on.
     */
    val sircaLinkContactListLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                sircaLinkHandleContactListLauncher(result.data)
            }
        }

    /**
     * Created lazily on first read from the list container and scroll view in binding, so it must
     * not be read before onCreate inflates the binding. The null check is not synchronised, so
     * this is meant for use from the UI thread.
     */
    val destinationManager: DestinationManager
        get() {
            if (destManager == null) {
                destManager = DestinationManager(
                    this,
                    binding.listViewLayout!!.mainListViewContainer,
                    binding.listViewLayout!!.scrollview
                )
            }
            return destManager!!
        }

    /**
     * Maps the cached travel mode to the toolbar icon: 1 car, 2 bike, 3 walk, 4 bus. Any other
     * value, including the initial 0 of CurrentSettings.modeOfTravel, shows the car.
     */
    fun updateModeOfTransportImage() {
        when (CurrentSettings.modeOfTravel) {
            1 -> binding.toolbar!!.ivMainTransportationMode.setImageResource(R.drawable.ic_car)
            2 -> binding.toolbar!!.ivMainTransportationMode.setImageResource(R.drawable.ic_bike)
            3 -> binding.toolbar!!.ivMainTransportationMode.setImageResource(R.drawable.ic_walk)
            4 -> binding.toolbar!!.ivMainTransportationMode.setImageResource(R.drawable.bus_white)
            else -> binding.toolbar!!.ivMainTransportationMode.setImageResource(R.drawable.ic_car)
        }
    }

    /**
     * Fills the companion's prompt strings and the map padding from resources. It reads
     * destinationManager, so it needs binding to be inflated already.
     */
    private fun getValuesFromResources() {
        inactiveSearchBoxOpacity =
            resources.getInteger(R.integer.InactiveSearchBoxOpacity)
        STR_SEARCH_QUESTION_NO_DEST = getString(R.string.What_is_your_final_destination)
        STR_SEARCH_QUESTION_NO_DEST_SIRCALINK = getString(R.string.What_is_your_linkup_destination)
        STR_SEARCH_QUESTION_OTW_DEST = getString(R.string.Add_a_destination_along_the_way)
        // The prompt asks for an along-the-way stop once a final destination exists, and for the
        // final destination otherwise.
        currentSearchQuestionStr =
            if (destinationManager.isFinalDestSet()) STR_SEARCH_QUESTION_OTW_DEST else STR_SEARCH_QUESTION_NO_DEST
        // Converts MAP_BOUNDING_BOX_PADDING from dp to pixels. For example, 40 dp on a 2.0-density
        // screen gives 80 px, which becomes mapViewBoundBoxPadding.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            MAP_BOUNDING_BOX_PADDING,
            resources.displayMetrics
        )
            .toInt()
        mapViewBoundBoxPadding = padding
    }

    /**
     * Re-themes a spinner overlay that survived a stop and start. Child 0 is the ProgressBar
     * because showIndeterminateProgressView adds nothing else.
     */
    override fun onStart() {
        super.onStart()
        if (initProgressView != null) {
            ThemeManager.themifyProgressBar(initProgressView!!.getChildAt(0) as ProgressBar)
        }
    }

    override fun onCloseFinalDest() {
    }

    /**
     * On first run, before the walkthrough preference is true, the intro opens, and its launcher
     * callback runs the EULA check afterwards. Otherwise the EULA check runs directly.
     */
    private fun checkWalkthroughSeen() {
        val prefs = sharedPreferences!!

        if (!prefs.getBoolean("has_seen_walkthrough", false)) {
            walkthroughLauncher.launch(Intent(this, IntroActivity::class.java))
        } else {
            // Check to see if the user has accepted the End-User License Agreement (EULA)
            showEulaActivityIfNeeded()
        }
    }

    /**
     * Order matters here. The binding must be inflated and set as content before mapView and the
     * setup methods use it, setup must finish before handleIntent can drive the search box, and
     * the back callback is registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = application as PivotApplication
        disableAutoTheming = false // keep the auto theming enabled
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        setSupportActionBar(binding.toolbar!!.toolbarMain)
        getSupportActionBar()!!.setDisplayShowTitleEnabled(false)

        // mapView, mapboxMap and viewAnnotationManager are fields of MainActivityMapbox; they must
        // be assigned here before any map call in the superclass.
        mapView = binding.mapViewLayout!!.mapView
        // Disable the scale Bar.
        mapView.scalebar.updateSettings { enabled = false }
        /* Hide the compass */
        mapView.compass.visibility = false
        mapView.compass.updateSettings { enabled = false }
        // Turns on the location component and gives it the library's default 2D puck.
        val locationComponent = mapView.location
        locationComponent.enabled = true
        val locationPuck = locationComponent.createDefault2DPuck(this, true)
        locationComponent.locationPuck = locationPuck
        mapboxMap = binding.mapViewLayout!!.mapView.getMapboxMap()
        viewAnnotationManager = mapView.viewAnnotationManager
        // MAP_SYNCHRONIZED makes view annotations update in step with map frames, so markers do
        // not lag behind camera moves.
        viewAnnotationManager.setViewAnnotationUpdateMode(
            ViewAnnotationUpdateMode.MAP_SYNCHRONIZED
        )
        // These start network and permission work whose callbacks may arrive after the setup calls
        // below have run.
        checkWalkthroughSeen()
        checkActiveAPI()
        getWildcard()
        sircaLinkHandleInstallReferrer()

        setupDefaultView()
        setupDrawerLayout()
        setupSearchFeatures()
        setupRouteSettings()
        setupBottomSheetDetailsPage()
        sircaLinkSetupRecyclerView()
        // Intents that arrive at launch are handled with loadSircaLink left false; intents
        // delivered later through onNewIntent pass true.
        handleIntent(getIntent())
        handleBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Settings screens flag what they changed for the open main screen to reread.
        CurrentSettings.loadFromPrefs(this)
        // Looks up an active SircaLink only when the map view is activated, an advertising id is
        // known and no link is held yet, so resuming during a link does not fetch again.
        if (mapView.isActivated() && PivotApplication.getInstance().adId != null && !hasActiveSircaLink) {
            // Todo pass in activity instance to validate screen is still active.
            sircaLinkRetrieveActive()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent, true)
    }

    /**
     * Only ACTION_VIEW intents with a data URI are handled. Both the SircaLink handler and the geo
     * handler receive each such intent, and each checks whether it applies.
     */
    private fun handleIntent(intent: Intent?, loadSircaLink: Boolean = false) {
        val action: String? = intent?.getAction()
        val data: Uri? = intent?.getData()
        if (action == Intent.ACTION_VIEW && data != null) {
            handleSircaLinkIntent(intent, loadSircaLink)
            handleGeoIntent(intent)
        }
    }

    /**
     * The Geo Intent is an implicit intent with a scheme "geo".
     * Performs a search to satisfy the intent.
     */
    private fun handleGeoIntent(intent: Intent?) {
        if (intent?.getScheme() == "geo") {
            val data = intent.data

            // Drops the first two characters of the query and turns plus signs into spaces; for
            // example, the query "q=coffee+shop" becomes "coffee shop". A missing URI or query
            // leaves searchString null.
            val searchString = data?.getQuery()?.drop(2)?.replace("+", " ")

            // If the current location has been found, perform the search.
            // If not, stash the intent search string and perform the search when the current location has been found.
            if (currentLocation != null) {
                // The search will, by default, not focus on the search box since the search results are displayed.
                // We need to focus on the search box so that the user can see the search string in the search box.
                if(!inMapView) {
                    // Opens the search menu only in list view, so the query shows in the box
                    // before the search runs.
                    openSearchMenu()
                }
                binding.searchBoxLayout!!.etSearchBox.setText(searchString)
                performSearch(searchString, false, SearchType.NORMAL)
            } else {
                // The search text is stored under "intent_geo_search" until a location exists. A
                // null value removes that key, as SharedPreferences treats putString with null as
                // a removal.
                sharedPreferences!!.edit().putString("intent_geo_search", searchString).apply();
            }

        }
    }

    /**
     * Registers a back callback that is always enabled. Each press closes only the first open
     * layer, in this order: dialog, drawer, refine menu, details, search menu, active navigation,
     * current route. The activity finishes only when none of them is open.
     */
    private fun handleBackPressed() {
        getOnBackPressedDispatcher().addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // refineSearchMenu is created in setupSearchFeatures during onCreate, so it is
                    // set before any back press can arrive.
                    if (currentDialog != null) {
                        dismissDialog()
                    } else if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout!!.closeDrawer(GravityCompat.START)
                    } else if (refineSearchMenu!!.isOpen) {
                        refineSearchMenu!!.slideDown()
                    } else if (detailMenuOpen) {
                        backPressedDetailMenuOpen()
                    } else if (searchMenuOpen) {
                        backPressedSearchMenuOpen()
                    } else if (navigationInProgress) {
                        backPressedNavigationInProgress()
                    } else if (currentRoute != null) {
                        backPressedWithCurrentRoute()
                    } else {
                        finish()
                    }
                }
            }
        )
    }

    override fun onClick(v: View) = buttonHandler(v)

    /**
     * Central click router for the ids that are wired to this activity. While needsAPIUpdate is
     * true, every click is ignored before the id is checked.
     */
    override fun buttonHandler(v: View) {
        val vID = v.id
        // Don't allow user to click other buttons unless they have upgraded to latest API version
        if (needsAPIUpdate) {
            // TODO: Show dialog "please upgrade to the latest version"
            return
        }
        // Each branch hands off to a handler, most of them in MainActivityMapbox. Ids not listed
        // here do nothing.
        if (vID == R.id.ivMainTransportationMode) {
            handleBtnTransportationMode()
        } else if (vID == R.id.ivMapViewToggleButton) {
            if (inMapView) {
                switchToListView()
            } else {
                switchToMapView()
            }
        } else if (vID == R.id.ivCenterOnLocation) {
            handleBtnRecenterUserLocation()
        } else if (vID == R.id.btnNaviRouteSettingsDone) {
            dismissDialog()
        } else if (vID == R.id.tvNavShare) {
            handleBtnShare()
        } else if (vID == R.id.searchMenuFavorites) {
            handleBtnSearchMenu(SearchType.FAVORITES)
        } else if (vID == R.id.searchMenuRecent) {
            handleBtnSearchMenu(SearchType.RECENT)
        } else if (vID == R.id.searchMenuAddressBook) {
            handleBtnSearchMenuAddressBook()
        } else if (vID == R.id.searchMenuSelectOnMap) {
            handleBtnSearchMenuSelectOnMap()
        } else if (vID == R.id.searchMenuGoBack) {
            // Re-selects the remembered start destination, using its name as both the search term
            // and the box text; nothing happens when no start destination is remembered.
            if (backToDestination != null) {
                destinationSelected(
                    backToDestination!!,
                    backToDestination!!.name,
                    backToDestination!!.name,
                    "Back to Start Destination"
                )
            }
        } else if (vID == R.id.ivQuickSearchCoffee || vID == R.id.ivQuickSearchDine || vID == R.id.ivQuickSearchGas || vID == R.id.ivQuickSearchGrocery) {
            // The four quick-search icons share one handler and pass their view tag as the query
            // key. Each tag must be a String, or the cast throws ClassCastException.
            handleBtnQuickSearch(v.tag as String)
        } else if (vID == R.id.ivQuickSearchWildcard) {
            handleBtnQuickSearchWildcard()
        } else if (vID == R.id.btnSearchThisArea) {
            handleBtnSearchThisArea()
        } else if (vID == R.id.tvResultsToggleListView) {
            handleBtnSearchResultsToggleListView()
        } else if (vID == R.id.tvResultsToggleMapview) {
            handleBtnSearchResultsToggleMapView()
        } else if (vID == R.id.btnStartTrip) {
            startNavigation()
        } else if (vID == R.id.sircaLinkInvite || vID == R.id.sircaLinkCanInvite) {
            sircaLinkInvite()
        } else if (vID == R.id.sircaLinkAcceptInvite) {
            sircaLinkReply(true)
        } else if (vID == R.id.sircaLinkRejectInvite) {
            sircaLinkReply(false)
        } else if (vID == R.id.sircaLinkComplete) {
            sircaLinkFinish("complete")
        } else if (vID == R.id.sircaLinkFinished) {
            sircaLinkComplete()
        }
    }

    /**
     * Handles drawer items. Each one opens its screen through the shared launcher, not
     * walkthroughLauncher, so returning from the help intro does not re-run the EULA check.
     */
    fun navMenuButtonHandler(v: View) {
        val id = v.id
        if (id == R.id.tvNavFavorites) {
            handleBtnNavMenuFaves()
        } else if (id == R.id.tvNavSettings) {
            handleBtnNavMenuItem(SettingsActivity::class.java)
        } else if (id == R.id.tvNavPrivacy) {
            handleBtnNavMenuItem(PrivacyActivity::class.java)
        } else if (id == R.id.tvNavHelp) {
            handleBtnNavMenuItem(IntroActivity::class.java)
        } else if (id == R.id.navAbout) {
            handleBtnNavMenuItem(AboutActivity::class.java)
        } else if (id == R.id.tvNavFeedback) {
            handleBtnNavMenuItem(FeedbackActivity::class.java)
        }
    }

    /**
     * Opens the details page only when the tapped row carries a destination object.
     */
    override fun onDestinationClicked(callingViewHolder: DestinationManager.DestinationViewHolder) {
        if (callingViewHolder != null) {
            val destinationObject = callingViewHolder.destinationObject
            if (destinationObject != null) {
                showDetailsPage(destinationObject)
            }
        }
    }

    override fun onAddOtwDestinationClicked(index: Int) {
        openSearchMenu()
    }

    /**
     * Removes the final destination while along-the-way stops remain.
     */
    override fun onCloseFinalDestWhileHavingOtw() {
        Timber.d("TODO: figure out how onCloseFinalDestWhileHavingOtw behaves")

        // Annotations are cleared before they are rebuilt, so the removed destination's marker
        // does not linger, and the route is recalculated afterwards against the shortened list.
        destinationManager.popFinalDestination()
        clearAllNavigationAnnotations()
        createRouteAnnotations()
        // The route would need to be recalculated now that the final destination has been removed from the map.
        recalculateRouteIfSet()
    }

    override fun onSwapDestinations(
        draggedItem: DestinationManager.DestinationViewHolder,
        replacedItem: DestinationManager.DestinationViewHolder,
        finalDestChanged: Boolean
    ) {
        resetNavigationAnnotations()
    }

    override fun onMapViewNeedsResize(height: Int) {
        setMapTopMargin(height)
    }

    /**
     * Adjusts the layout to how many destinations remain after routes are cleared. With one
     * destination left, the list is restored and the search box returns, but the start-trip button
     * stays. With zero, that button is also hidden and handleAllRoutesCleared runs.
     */
    override fun onAfterRoutesCleared() {
        val numOfDest = destinationManager.getNumDests()
        // A collapsed list in map view with at least two destinations still has a route area, so
        // the map is resized for it.
        if (inMapView && numOfDest >= 2 && destinationManager.isCollapsed) {
            destinationManager.resizeMap(true)
        }
        // Fewer than two destinations means no route to show. The list is hidden first in map view
        // so that uncollapsing it does not flash over the map.
        if (numOfDest < 2 && !navigationInProgress) {
            if (inMapView) {
                binding.listViewLayout!!.mainListViewContainer.setAlpha(0f)
                binding.listViewLayout!!.mainListViewContainer.setVisibility(View.GONE)
            }
            unCollapseListView()
            bringBackSearchBox()
        }
        // With no destinations at all, there is nothing to start a trip to.
        if (numOfDest < 1) {
            binding.btnStartTrip.setVisibility(View.GONE)
            handleAllRoutesCleared()
        }
    }

    override fun onClearEachRoute(destID: Int) {
        resetNavigationAnnotations()
    }

    override fun onClearAllRoute() {
        clearAllDestinationAnnotations()
    }

    /**
     * Applies the saved list or map start mode and schedules a one-time measurement pass that
     * records view sizes other methods use.
     */
    private fun setupDefaultView() {
        getValuesFromResources()
        CurrentSettings.loadFromPrefs(this)
        // Any stored value other than 1 selects map view; 1 is also the default.
        val defaultView = sharedPreferences!!.getInt("default view", 1)
        searchMenuOn2ndPage =
            sharedPreferences!!.getBoolean("search menu right side page", false)
        // The box's original background drawable is captured here and reused with a different
        // alpha in each branch below.
        searchTextBoxBg = binding.searchBoxLayout!!.etSearchBox.getBackground()
        if (defaultView == 1) // List View
        {
            inMapView = false
            binding.searchBoxLayout!!.etSearchBox.setBackgroundResource(R.drawable.shape_rect_rounded_white_opaque)
            searchTextBoxBg?.setAlpha(inactiveSearchBoxOpacity)
            binding.searchBoxLayout!!.etSearchBox.setBackground(searchTextBoxBg)
            binding.searchBoxLayout!!.etSearchBox.setHintTextColor(Color.WHITE)
        } else  // MAP VIEW
        {
            inMapView = true
            binding.listViewLayout!!.mainListViewContainer.setAlpha(0f)
            searchTextBoxBg?.setAlpha(255)
            binding.searchBoxLayout!!.etSearchBox.setBackground(searchTextBoxBg)
            binding.searchBoxLayout!!.etSearchBox.setHintTextColor(Color.GRAY)
            binding.searchBoxLayout!!.etSearchBox
                .setHint(getString(R.string.What_is_your_final_destination))
        }

        // Get the height of main map view container
        binding.getRoot().getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs after the first layout, when sizes are no longer 0, and then unregisters
                // itself so the measurements are taken only once.
                override fun onGlobalLayout() {
                    // remove the global listener so this won't be called again
                    binding.getRoot().getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this)

                    // The last toolbar child is the navigation menu button
                    navMenuButtonIndex = binding.toolbar!!.toolbarMain.getChildCount()
                    // Reads the last toolbar child using the index stored just above.
                    val childView =
                        binding.toolbar!!.toolbarMain.getChildAt(
                            navMenuButtonIndex - 1
                        )
                    // A safe cast: if the last child is not an AppCompatImageButton, navMenuButton
                    // stays null and no hamburger drawable is kept.
                    navMenuButton = childView as? AppCompatImageButton
                    if (navMenuButton != null) {
                        hamburgerDrawable = navMenuButton!!.getDrawable()
                    }
                    mainViewContainerHeight =
                        binding.mainViewContainer.getMeasuredHeight()
                    searchBoxBottomSectionHeight =
                        binding.searchBoxLayout!!.searchBoxBottomSection.getHeight()
                    // Height of the box without the quick-search section. For example, a 300 px
                    // container with a 120 px bottom section gives 180.
                    searchBoxHeight =
                        binding.searchBoxLayout!!.searchBoxContainer.getHeight() - searchBoxBottomSectionHeight

                    setRouteDisplayAreaHeight()

                    // setup global listener for final destination close so the listener can
                    // be cleared when the final destination becomes the start destination
                    val finalDest =
                        destinationManager.getFinalDest()
                    // Requires a final destination view to exist at this point; the double-bang
                    // throws otherwise. This listener recomputes the route area once after that
                    // view's next layout and then removes itself.
                    finalDest!!.binding.getRoot().getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    finalDest.binding.getRoot().getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this)
                                    setRouteDisplayAreaHeight()
                                }
                            }
                        )
                    // Also attaches a DefaultViewLayoutListener to the same view; unlike the
                    // listener above, this one does not remove itself in this code.
                    finalDest.binding.getRoot().getViewTreeObserver()
                        .addOnGlobalLayoutListener(DefaultViewLayoutListener(finalDest, this@MainActivity))
                }
            })
    }

    /**
     * Builds the drawer toggle that keeps drawerOpen in step with the drawer, and replaces the
     * toolbar's navigation click.
     */
    private fun setupDrawerLayout() {
        drawerLayout = binding.drawerLayout
        DrawerLayoutUtils.fixMinDrawerMargin(drawerLayout!!)
        materialMenu =
            MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN)
        val toolbar = binding.toolbar!!.toolbarMain
        val mToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this, drawerLayout, toolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                drawerOpen = true
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                drawerOpen = false
            }
        }
        // Set after the toggle is created so that this listener, not the toggle's own, handles the
        // icon. When search or details are open, the icon acts as a back press and goes through
        // the same chain as handleBackPressed.
        binding.toolbar!!.toolbarMain.setNavigationOnClickListener {
            if (!searchMenuOpen && !detailMenuOpen) {
                if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout!!.closeDrawer(GravityCompat.START)
                } else {
                    drawerLayout!!.openDrawer(GravityCompat.START)
                }
            } else {
                getOnBackPressedDispatcher().onBackPressed()
            }
        }
        drawerLayout!!.addDrawerListener(mToggle)
        // Aligns the toggle's indicator with the drawer's current state.
        mToggle.syncState()
    }

    private fun setupSearchFeatures() {
        // create and set up Rx subscriber for debouncing search requests
        val subject = PublishSubject.create<String>()
        // The search pipeline is the subject created just above: text-watcher emissions go in, and
        // the debounced subscription below decides which search runs.
        subject.subscribeOn(Schedulers.newThread())
        subject.observeOn(AndroidSchedulers.mainThread())
        subject.doOnError { throwable: Throwable? ->
            Timber.e(
                throwable,
                "Error caught while watching text entry in the search box"
            )
        }
        // Passes on only the last string after 300 ms with no new input. For example, if "caf" and
        // then "cafe" are typed within 200 ms, only "cafe" is searched. Blank or whitespace-only
        // text resets the menu instead of searching.
        subject.debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { searchString: String? ->
                if (searchString == null || searchString.trim { it <= ' ' }.isEmpty()) {
                    // Clear out the search results
                    transformSearchMenuToNormal()
                } else {
                    // Quick searches wait 400 ms so the loading animation can start before the
                    // full search begins. Other text goes to autocomplete.
                    if (isQuickSearch) {
                        // This handler is used to enable loading animation  first
                        val mHandler = Handler(Looper.getMainLooper())
                        mHandler.postDelayed({
                            // In order for the quick-search to work more consistently, we'll remove apostrophes
                            // and ensure that the search string is in lowercase.
                            val searchStringNew =
                                searchString.replace("'", "").lowercase(Locale.ROOT)
                            performSearch(
                                searchStringNew,
                                true,
                                SearchType.NORMAL
                            )
                        }, 400)
                    } else {
                        performAutoCompleteSearch(
                            searchString
                        )
                    }
                }
            }
        // Creating the menu inflates its layout and sets sbDistance and sbArea at once.
        refineSearchMenu = RefineSearchMenu()
        // Decides on each edit whether text reaches the debounced subject.
        binding.searchBoxLayout!!.etSearchBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The early return consumes the one-shot flag set by code that changes the box text
            // itself.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (ignoreNexTextChange) {
                    ignoreNexTextChange = false
                    return
                }
                // Deleting any character while quick-search results are shown clears the whole box
                // and restores the normal menu. The flag is set first so that clearing the text
                // does not come back in here.
                if (displayingSearchResults && mCurrentSearchMode != null && mCurrentSearchMode == "quick"
                    && count < before
                ) {
                    ignoreNexTextChange = true
                    val searchStr: Editable? =
                        binding.searchBoxLayout!!.etSearchBox.getText()
                    if (searchStr != null) {
                        searchStr.clear()
                    }

                    transformSearchMenuToNormal()
                    return
                }
                // Any text swaps the right-hand icon to the back arrow, which the touch handler
                // treats as clear.
                if (s.length > 0) {
                    binding.searchBoxLayout!!.etSearchBox
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_back_arrow_gray,
                            0
                        )
                }
                // Emits at three characters or more, or when a deletion empties the box. For
                // example, "ca" is held back and "caf" is sent, and deleting the last character
                // sends an empty string, which resets the menu. Nothing is sent while a full
                // search is in progress.
                if (s.length >= MIN_CHARS_BEFORE_AUTOCOMPLETE_SEARCH || (s.length == 0 && count < before)) {
                    if (!searchInProgress) {
                        subject.onNext(s.toString())
                    }
                }
            }
        })
        // With touch focus off, a tap on the box reaches the touch listener below, which opens the
        // search menu instead of simply focusing the field.
        binding.searchBoxLayout!!.etSearchBox.setFocusableInTouchMode(false)
        val activity = this
        // Shows or hides the keyboard with focus. The refine menu is realigned 200 ms later, after
        // the window has resized for the keyboard.
        binding.searchBoxLayout!!.etSearchBox
            .setOnFocusChangeListener { v: View, hasFocus: Boolean ->
                val imm =
                    activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (hasFocus) {
                    imm.showSoftInput(v, 0)
                } else {
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
                val mHandler = Handler(Looper.getMainLooper())
                mHandler.postDelayed(
                    {
                        refineSearchMenu!!.realign()
                    },
                    200
                )
            }
        // Each touch first hides the details page. When the menu is closed, the touch opens it;
        // when it is open, a lift over the right-hand icon means voice search or clear.
        binding.searchBoxLayout!!.etSearchBox.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                v.performClick()
                hideDetailsPage()
                if (searchMenuOpen) {
                    if (!majorScreenTransitionInProgress) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Index 2 of getCompoundDrawables is the right-hand drawable; a
                            // missing one counts as 0 width.
                            val drawableRight: Drawable? = binding.searchBoxLayout!!.etSearchBox
                                .getCompoundDrawables()[2]
                            val drawableWidth: Int = drawableRight?.getBounds()?.width() ?: 0
                            // Hit zone for the icon. For example, a right edge of 1000, padding of
                            // 20 and a 48 px icon make any lift at raw x of 932 or more count as
                            // an icon tap.
                            val drawableRightLocation: Int =
                                binding.searchBoxLayout!!.etSearchBox.getRight() -
                                        binding.searchBoxLayout!!.etSearchBox.getPaddingRight() -
                                        drawableWidth
                            if (event.getRawX() >= drawableRightLocation) {
                                // An empty box with no results shows the microphone, so the tap
                                // starts voice search. It launches only if some activity handles
                                // ACTION_RECOGNIZE_SPEECH.
                                if (!displayingSearchResults
                                    && (binding.searchBoxLayout!!.etSearchBox.getText() == null
                                            || binding.searchBoxLayout!!.etSearchBox.getText()
                                        .length <= 0)
                                ) {
                                    // Before invoking voice search intent, check if it's available, display it only if it's
                                    // available.
                                    if (packageManager.queryIntentActivities(
                                            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                                            0
                                        ).size > 0
                                    ) {
                                        // Asks for free-form speech and prompts the user to speak
                                        // a destination; the text comes back through
                                        // speechRecognitionSearchLauncher.
                                        val intent =
                                            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                                        intent.putExtra(
                                            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                                        )
                                        intent.putExtra(
                                            RecognizerIntent.EXTRA_PROMPT,
                                            getString(R.string.Speak_your_destination)
                                        )
                                        speechRecognitionSearchLauncher.launch(intent)
                                    }
                                    return true // ignore this touch so the edit text box gets focus
                                }
                                // Clear the search text box
                                searchInProgress = false
                                // TODO: If multiple searches (async) have been fired, remove all session listeners and cancel them!
                                val screenOrientation: Int = getResources().getConfiguration().orientation
                                // The text is cleared and the menu reset only in portrait; in
                                // landscape the tap is consumed without changing anything.
                                if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                    val searchStr: Editable? =
                                        binding.searchBoxLayout!!.etSearchBox.getText()
                                    searchStr?.clear()
                                    transformSearchMenuToNormal() // fix the view (go from map to list mode & show main search menu)
                                }
                                return true
                            }
                        }
                    }
                } else {
                    // If the user clicks the search box smack dab in-between views, make sure to transform & slide
                    // it to its current on-screen position.
                    openSearchMenu()
                }
                // Returning false lets the EditText process the touch as usual.
                return false
            }
        })
        binding.searchBoxLayout!!.etSearchBox
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    v: TextView,
                    actionId: Int,
                    event: KeyEvent?
                ): Boolean {
                    // The keyboard's search key logs the query, with a flag read from preferences,
                    // and then runs a full search on the box text.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        AnalyticUtils.getInstance()!!.textSearch(
                            binding.searchBoxLayout!!.etSearchBox.getText()
                                .toString(), sharedPreferences!!.getBoolean("search/text", true)
                        )
                        performSearch(
                            binding.searchBoxLayout!!.etSearchBox.getText()
                                .toString(), false, SearchType.NORMAL
                        )
                        return true
                    }
                    return false
                }
            })
        // Runs when the keyboard is closed with back. Realigns the refine menu after 200 ms and
        // again on the next layout pass, so it settles after the window grows.
        binding.searchBoxLayout!!.etSearchBox
            .setOnEditTextImeBackListener(object : EditTextBackEvent.EditTextImeBackListener {
                override fun onImeBack(ctrl: EditTextBackEvent?, text: String?) {
                    val mHandler = Handler(Looper.getMainLooper())
                    mHandler.postDelayed(
                        {
                            refineSearchMenu!!.realign()
                        },
                        200
                    )
                    binding.getRoot().getViewTreeObserver()
                        .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                binding.getRoot().getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this)
                                refineSearchMenu!!.realign()
                            }
                        })
                }
            })
        // The adapter's own row callback opens details and then animates the navigation icon into
        // a back arrow.
        searchResultsAdapter = DestinationListAdaptor(
            this, searchResultsMasterList
        ) { resultDestination: Destination ->
            showDetailsPage(
                resultDestination
            )
            detailMenuOpen = true
            // The icon turns to -90 degrees while fading out over 200 ms, is then set to 90
            // degrees with the arrow image, and turns back to 0 while fading in, so it appears to
            // spin into place.
            navMenuButton!!.animate().rotation(-90f).alpha(0f).setDuration(200)
                .withEndAction(object : Runnable {
                    override fun run() {
                        navMenuButton!!.rotation = 90f
                        navMenuButton!!.setImageResource(R.drawable.ic_arrow_back)
                        navMenuButton!!.animate().rotation(0f).alpha(1f).setDuration(200)
                    }
                })
        }
        val emptyView = binding.searchBoxLayout!!.emptyListItem
        binding.searchBoxLayout!!.lvSearchResults
            .setAdapter(searchResultsAdapter)
        binding.searchBoxLayout!!.lvSearchResults
            .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Taps on the empty-list placeholder row are ignored.
                    val noRes = view.findViewById<View?>(R.id.emptyListItem)
                    if (noRes == null) {
                        val dest = searchResultsMasterList[position]
                        // A suggestion with 0,0 coordinates is a query, not a place. Its text is
                        // put into the box, with the flag set so the watcher skips it, and a full
                        // search runs on it.
                        if (dest.isSuggestion && dest.lat == 0.0 && dest.lon == 0.0) {
                            ignoreNexTextChange = true

                            // TOdo: code below ignores the auto complete text and instead
                            // applies the search result string to the search box
                            binding.searchBoxLayout!!.etSearchBox.setText(dest.name)

                            performSearch(
                                dest.name,
                                false,
                                SearchType.NORMAL
                            )
                        } else {
                            // A real place is added as a destination, with the current term, the
                            // box text and the search mode.
                            destinationSelected(
                                dest,
                                mCurrentSearchTerm,
                                binding.searchBoxLayout!!.etSearchBox.getText()
                                    .toString(),
                                mCurrentSearchMode
                            )
                        }
                    }
                }
            })
        binding.searchBoxLayout!!.lvSearchResults
            .setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                    // State 1 is touch scrolling. Clearing focus here triggers the focus listener,
                    // which hides the keyboard.
                    if (scrollState == 1) { // touch scrolling started
                        binding.searchBoxLayout!!.etSearchBox.clearFocus()
                    }
                }

                override fun onScroll(
                    view: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) {
                }
            })
        binding.searchBoxLayout!!.lvSearchResults.setEmptyView(emptyView)

        // Checking for show Us wildcard promotion
        if (!getUserCountry().equals("us", ignoreCase = true)) {
            // Outside the US, including the "N/A" fallback, the wildcard slot shows the ATM icon;
            // getWildcard only loads a wildcard in the US.
            binding.searchBoxLayout!!.quickSearchBarLayout!!.ivQuickSearchWildcard.setImageResource(
                R.drawable.ic_atm
            )
        }
    }

    /**
     * transform the search menu from condensed search back to the normal menu + top view
     */
    fun transformSearchMenuToNormal() {
        // Returns the search menu from results to its idle layout: shortcuts shown, results
        // hidden, microphone restored.
        displayingSearchResults = false

        //Handle visibility of the "Go Back" button.
        if (backToDestination == null) {
            // The Go Back shortcut appears only when a start destination is remembered and not
            // already in the route.
            binding.searchBoxLayout!!.searchMenuGoBack.setVisibility(View.GONE)
        } else if (destinationManager.containsDest(backToDestination)) {
            // Hide the 'Go Back' button when the start Destination is selected.
            binding.searchBoxLayout!!.searchMenuGoBack.setVisibility(View.GONE)
        } else {
            binding.searchBoxLayout!!.searchMenuGoBack.setVisibility(View.VISIBLE)
        }
        // Swaps the results area out for the shortcut menu and fades the quick-search bar back in.
        binding.searchBoxLayout!!.searchNavMenu.setVisibility(View.VISIBLE)
        binding.searchBoxLayout!!.searchResultsContainer.setVisibility(View.GONE)
        ViewUtils.fadeoutView(binding.searchBoxLayout!!.searchResultToggleContainer)
        ViewUtils.fadeInView(binding.searchBoxLayout!!.quickSearchBarLayout!!.quickSearchBar)
        // Puts back the microphone icon that the touch handler reads as the voice-search trigger.
        binding.searchBoxLayout!!.etSearchBox.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_microphone,
            0
        )
        // Only results not tied to the route are removed, so route annotations survive; the
        // adapter is then told its list changed.
        clearNonRouteBasedSearchResultsAndAnnotations()
        searchResultsAdapter!!.notifyDataSetChanged()
        binding.searchBoxLayout!!.searchBoxBottomSection.setVisibility(View.VISIBLE)
        // In map view, the map container slides down by the full measured container height, which
        // moves it out of view below.
        if (inMapView || searchResultsInMapView) {
            binding.mapViewLayout!!.mainMapViewContainer.animate()
                .translationY(mainViewContainerHeight.toFloat())
        }
    }

    /**
     * A local "routeSettingsChanged" broadcast rebuilds directions, but only once a final
     * destination exists.
     */
    private fun setupRouteSettings() {
        routeSettingsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (destinationManager.isFinalDestSet()) {
                    createNavigationDirections()
                }
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(
            routeSettingsReceiver!!,
            IntentFilter("routeSettingsChanged")
        )
    }

    /**
     * Builds a full-screen dimming layer with a centred spinner on the UI thread. The null check
     * runs on the calling thread, before the posted block assigns the field.
     */
    fun showIndeterminateProgressView() {
        if (initProgressView == null) {
            val activity = this
            runOnUiThread {
                initProgressView = FrameLayout(activity)
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Alpha 40 out of 255 darkens the screen by about 16 percent.
                initProgressView?.setBackgroundColor(Color.argb(40, 0, 0, 0))
                // Being clickable and focusable, the overlay takes touches, so views under it
                // cannot be used while it shows.
                initProgressView?.setClickable(true)
                initProgressView?.setFocusable(true)
                initProgressView?.setLayoutParams(params)
                val paramsPr = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                paramsPr.gravity = Gravity.CENTER
                val pr = ProgressBar(activity)
                pr.setLayoutParams(paramsPr)
                initProgressView?.addView(pr)
                binding.mainViewContainer.addView(initProgressView)
            }
        }
    }

    /**
     * Removes the overlay only while it is visible. Setting the field back to null lets the next
     * show build a fresh one.
     */
    fun hideIndeterminateProgressView() {
        if (initProgressView != null) {
            if (initProgressView!!.visibility == View.VISIBLE) {
                runOnUiThread {
                    initProgressView?.setVisibility(View.GONE)
                    (initProgressView?.getParent() as ViewGroup)
                        .removeView(initProgressView)
                    initProgressView = null
                }
            }
        }
    }

    /**
     * Can be called from any thread, because the toast is posted to the UI thread.
     */
    fun showToast(text: String) {
        val activity = this
        runOnUiThread { Toast.makeText(activity, text, Toast.LENGTH_SHORT).show() }
    }

    /***************************************************************
     * This method is used to measure and set the height of The MapView before
     * routing is loaded
     */
    internal fun setRouteDisplayAreaHeight() {
        // set the map height to cover the entire area below the navi button

        // Calculate the height of the routeDisplayArea
        val extraHeightNaviBtn =
            binding.ivMapViewToggleButton.layoutParams as FrameLayout.LayoutParams
        // Counts the toggle button's height plus three times its bottom margin. For example, 150 +
        // 3 × 20 = 210.
        val naviBtnHeight =
            (extraHeightNaviBtn.height + extraHeightNaviBtn.bottomMargin * 3)
        // For example, a 1800 px container, 210 for the button and a location container ending at
        // 300 give 1800 − 210 − 300 = 1290.
        routDisplayAreaHeight = (mainViewContainerHeight - naviBtnHeight - binding.listViewLayout!!.currentLocationContainer.bottom)

        // Passes the result to DestinationManager, which sizes the route area from it.
        destinationManager.setRouteDisplayAreaHeight(routDisplayAreaHeight)
    }

    /**
     * Compares the stored EULA acceptance time against a fixed cutoff. Only when acceptance is
     * newer does startup go on to posting the ad id, the map permission check and the privacy
     * step.
     */
    private fun showEulaActivityIfNeeded() {
        // The pattern has no locale or time zone argument, so the cutoff is parsed in the device's
        // default time zone.
        val f = SimpleDateFormat("MM/dd/yy")
        val date = f.parse("12/20/23")!!
        val eulaUpdateTime = date.time
        // A missing preference reads as 0, which is always at or below the cutoff, so a first-time
        // user is sent to the intro.
        val userAcceptDate: Long = sharedPreferences!!.getLong("last_eula_accept_date", 0)
        if (userAcceptDate <= eulaUpdateTime) {
            walkthroughLauncher.launch(Intent(this@MainActivity, IntroActivity::class.java))
            return
        }
        // Reached only after acceptance; this is where startup continues past the EULA.
        val api = PivotApi.getInstance()!!
        api.postAdID()
        checkForMapPermission()
        initialPrivacy()
    }

    /**
     * Opens a chooser to share fixed subject and body strings.
     */
    private fun handleBtnShare() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        // set mime type
        shareIntent.setType("text/plain")
        // Open the share target in a new document
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // Add data to the intent, the receiving app will decide
        // what to do with it.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title))
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_description))
        // show share progress dialog
        showIndeterminateProgressView()
        // The overlay is removed after one second by a Timer thread, which posts the removal back
        // to the UI thread.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { hideIndeterminateProgressView() }
            }
        }, 1000)
        // The chooser goes through the shared launcher, not walkthroughLauncher, so returning here
        // does not run the EULA check.
        launcher.launch(Intent.createChooser(shareIntent, "Share to..."))
    }

    /**
     * Loads favourites or recent places from the local database. Any other type passes an empty
     * list.
     */
    private fun handleBtnSearchMenu(searchType: SearchType) {
        var res = ArrayList<Destination>()
        if (searchType == SearchType.FAVORITES) {
            res = DatabaseHelper.getFavoriteDestinations(this)

            //ToDO if no Favorites display error popup
        } else if (searchType == SearchType.RECENT) {
            res = DatabaseHelper.getRecentDestinations(this)
        }
        // The list and its type go to handleDestinationResult, which displays them.
        handleDestinationResult(res, searchType)
    }

    private fun handleBtnSearchMenuAddressBook() {
        // Lets the user pick a postal address from contacts; the result arrives in
        // searchAddressBookLauncher.
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI
        )
        searchAddressBookLauncher.launch(intent)
    }

    private fun handleBtnNavMenuItem(cls: Class<*>) {
        launcher.launch(Intent(this, cls))
    }

    /**
     * Closes the drawer and opens the search menu before loading favourites, so the results appear
     * inside the open menu.
     */
    private fun handleBtnNavMenuFaves() {
        drawerLayout!!.closeDrawer(GravityCompat.START)
        openSearchMenu()
        handleBtnSearchMenu(SearchType.FAVORITES)
    }

    /**
     * Asks the server for its version info. The response decides whether the whole screen is
     * locked behind an update dialog.
     */
    private fun checkActiveAPI() {
        val api = PivotApi.getInstance()!!
        // Only a String "version" entry is acted on. Any other response leaves needsAPIUpdate as
        // it was.
        api.checkAPIActive(object : Callback<LinkedTreeMap<String, *>> {
            override fun success(check: LinkedTreeMap<String, *>, response: Response?) {
                // TODO: This is a temporary solution until we move to a versioning system.
                if (check["version"] is String) {
                    val version = check["version"] as String
                    if (!"https://apiv5.example".contains(version) && !"https://apiv5.example".contains(
                            "http://api-dev.example"
                        )
                    ) {
                        // Once this is set, buttonHandler ignores every click. The dialog is
                        // inflated and shown on the UI thread.
                        needsAPIUpdate = true
                        runOnUiThread {
                            val view = layoutInflater.inflate(
                                R.layout.dialog_update_required,
                                null
                            )
                            displayDialog(view)
                        }
                    } else {
                        //Clear NeedsAPIUpdate
                        needsAPIUpdate = false
                    }
                }
            }

            // On failure the error is only logged, and the update flag keeps its previous value.
            override fun failure(error: RetrofitError?) {
                Timber.e("checkActiveAPI: Failed to Check API $error ${error!!.localizedMessage}")
            }
        })
    }

    private fun getWildcard() {
        // The wildcard is fetched only when getUserCountry returns "us", ignoring case.
        if (getUserCountry().equals("us", ignoreCase = true)) {
            val api = PivotApi.getInstance()!!
            api.getWildcard(object : Callback<WildcardResult> {
                override fun success(t: WildcardResult?, response: Response?) {
                    // The result is stored for the wildcard quick-search button. A blank icon URL
                    // falls back to the bundled icon; otherwise Picasso loads it and shows the
                    // bundled icon until it arrives.
                    wildcardBtn = t
                    if (wildcardBtn!!.wildcard.icon_url.isNullOrEmpty()) {
                        binding.searchBoxLayout!!.quickSearchBarLayout!!.ivQuickSearchWildcard.setImageResource(
                            R.drawable.ic_wildcard
                        )
                    } else {
                        Picasso.get()
                            .load(wildcardBtn!!.wildcard.icon_url)
                            .placeholder(R.drawable.ic_wildcard)
                            .into(binding.searchBoxLayout!!.quickSearchBarLayout!!.ivQuickSearchWildcard)
                    }
                }

                // On failure a fallback wildcard with id 0 is built locally, so the button still
                // has a name and URL to use.
                override fun failure(error: RetrofitError?) {
                    Timber.e("getWildcard: Failed to load Wildcard $error ${error!!.localizedMessage}")
                    // Create a dummy Wildcard and set result to Black Owned Business
                    // TODO: create a dummy Wildcard class and remove from getWildcard
                    wildcardBtn = WildcardResult()
                    // The nested Wildcard object must be created before its fields can be set on
                    // the new result.
                    wildcardBtn!!.wildcard = WildcardResult.Wildcard()
                    wildcardBtn!!.wildcard.id = 0
                    wildcardBtn!!.wildcard.name =
                        getString(R.string.Black_Owned_Businesses)
                    wildcardBtn!!.wildcard.url =
                        getString(R.string.Black_Owned_Businesses)
                    // FIXME: Default Image for failed call!
                    wildcardBtn!!.wildcard.icon_url =
                        "https://cdn.example/wildcards/blackownedbusiness.png"
                    runOnUiThread {
                        binding.searchBoxLayout!!.quickSearchBarLayout!!.ivQuickSearchWildcard.setImageResource(
                            R.drawable.ic_wildcard
                        )
                    }
                }
            }
            )
        }
    }

    /**
     * Requests notification permission with request code 3 when it is not granted yet.
     */
    fun checkForNotificationPermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                3
            )
        }
    }

    /**
     * Code 1 is the location request and code 7 the contacts request.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onMapReady()
                } else {
                    // The dialog depends on the count before this denial. With counts 0, 1 and 2
                    // the first message shows; from 3 on, the repeated-denial message shows. Both
                    // offer app settings or quitting.
                    val count: Int = this.locationPermissionDenyCount
                    this.locationPermissionDenyCount = count + 1
                    if (count < 3) {
                        AlertDialog.Builder(this, R.style.DialogStyle)
                            .setMessage(getString(R.string.locationDeniedMesssage))
                            .setPositiveButton(R.string.Open_App_Settings) { dialog4: DialogInterface?, which: Int -> openAppSettingsPage() }
                            .setNegativeButton(R.string.Quit_App) { dialog5: DialogInterface?, which: Int -> finish() }
                            .show()
                    } else {
                        AlertDialog.Builder(this, R.style.DialogStyle)
                            .setMessage(getString(R.string.locationMultipleDeniedMessage))
                            .setPositiveButton(R.string.Open_App_Settings) { dialog6: DialogInterface?, which: Int -> openAppSettingsPage() }
                            .setNegativeButton(R.string.Quit_App) { dialog7: DialogInterface?, which: Int -> finish() }
                            .show()
                    }
                }
            }

            // A granted contacts permission opens the SircaLink contact picker; a denial does
            // nothing.
            7 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sircaLinkContactList()
                }
            }
        }
    }

    /**
     * Copy the invite code to clipboard and send the SMS invite through intent
     *
     * @param phoneNumber   - The phone number
     * @param message       - The sms message
     * @param name          - Sender's Name
     * @param inviteCode    - Invite Code
     */
    fun sendSMS(
        phoneNumber: String,
        message: String,
        name: String,
        inviteCode: String
    ) {
        // Stores the recipient and message in the companion, so they outlive this call.
        request_phone = phoneNumber
        request_message = message
        // ACTION_SENDTO with an sms: URI opens the messaging app addressed to the number, with the
        // body passed as the "sms_body" extra.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("sms:$phoneNumber"))
        intent.putExtra("sms_body", message)
        startActivity(intent)
        // Also copies a link carrying the invite code as its invite_code query parameter, and then
        // shows a toast naming the sender.
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            "invite code",
            "https://www.example/link/?invite_code=$inviteCode"
        )
        clipboard.setPrimaryClip(clip)
        runOnUiThread {
            Toast.makeText(
                this@MainActivity,
                "Copied SIRCALINK Invite for $name",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Returns a lowercase two-letter country code, trying the SIM first.
     */
    fun getUserCountry(): String {
        try {
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso
            // Only a value of exactly two letters is accepted.
            if (simCountry.length == 2) {
                return simCountry.lowercase(Locale.US)
            } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountry = tm.networkCountryIso
                if (networkCountry.length == 2) {
                    return networkCountry.lowercase(Locale.US)
                }
            }
        } catch (ignore: Exception) {
        }
        // Used when no code is found or any lookup throws; callers compare against "us", so "N/A"
        // counts as non-US.
        return "N/A"
    }

    override fun onFragmentEvent(event: SuperFragment.Event, data: Any?) {
    }

    /**
     * Process-wide cache of preferences, shared by every instance of this activity.
     */
    object CurrentSettings {
        var updateModeOfTransport: Boolean = true
        var updateOtwSearchSettings: Boolean = true
        var otwSearchArea: String? = null
        var otwSearchDistance: Float = 0f
        var modeOfTravel: Int = 0

        /**
         * Search-area and distance values are read only when updateOtwSearchSettings is true, and
         * the flag is cleared once they are read. The transport mode is reread whenever its flag
         * is true, because this method never clears that flag.
         */
        fun loadFromPrefs(activity: MainActivity) {
            if (updateOtwSearchSettings) {
                updateOtwSearchSettings = false
                val area: Int = activity.sharedPreferences!!.getInt("otw search area", 0)
                val dist: Int = activity.sharedPreferences!!.getInt("otw search distance", 0)
                val arr_areas: Array<String> =
                    activity.resources.getStringArray(R.array.otwSearchAreas)
                val arr_dist: Array<String> =
                    activity.resources.getStringArray(R.array.otwSearchDistances)
                // The stored ints are indexes into the resource arrays, so an index outside an
                // array throws. For example, distance index 2 picks the third entry, which is then
                // parsed to a Float.
                otwSearchArea = arr_areas[area]
                otwSearchDistance = arr_dist[dist].toFloat()
            }
            // Also refreshes the toolbar icon, so the activity's binding must already exist.
            if (updateModeOfTransport) {
                modeOfTravel = activity.sharedPreferences!!.getInt("mode of travel", 1)
                activity.updateModeOfTransportImage()
            }
        }
    }

    //*************************************************************************
    enum class OpenSearchSource {
        /**
         * The only source defined so far; lastOpenSearchSource starts with it.
         */
        NORMAL_SEARCH,
    }

    /**
     * Each type carries a fixed int, from 1 for NORMAL up to 5 for FAVORITES.
     */
    enum class SearchType(val value: Int) {
        NORMAL(1), REFINEMENT(2), AUTOCOMPLETE(3), RECENT(4), FAVORITES(5);
    }

    /**
     * Reasons a search menu can close.
     */
    enum class CloseSearchSource {
        BACK_PRESSED,
        DEST_SELECTED,
        SELECT_ON_MAP_CLICKED,
        NAVIGATION_STARTED
    }

    /**
     * Refine Search Menu helper class
     */
    inner class RefineSearchMenu {
        /**
         * True when the panel is slid up to show both sliders; false when only the title strip
         * shows.
         */
        var isOpen: Boolean = false
        @JvmField
        var rootView: LinearLayout? = null
        @JvmField
        var arrowDrawable: Drawable? = null
        @JvmField
        var arrowUpsideDownDrawable: Drawable? = null

        private var tvMenuTitle: TextView? = null
        /**
         * Stops show from adding the panel twice and hide from removing a panel that is not there.
         */
        private var isOnScreen = false

        /**
         * Runs at construction, so the sliders and drawables exist as soon as the menu is created.
         */
        init {
            init()
        }

        /**
         * Inflates the panel, hands the two snapping sliders to the outer activity fields, and
         * wires a controller to each.
         */
        fun init() {
            rootView = layoutInflater
                .inflate(
                    R.layout.sublayout_refine_search,
                    null
                ) as LinearLayout
            sbDistance =
                rootView!!.findViewById<View>(R.id.sbDistanceFromRoute) as SnappingSeekBar
            sbArea = rootView!!.findViewById<View>(R.id.sbTargetArea) as SnappingSeekBar
            // Half of the dimension; for example, 24 px gives a 12 px offset when the panel is
            // open.
            refineSearchMenuBottomExtraMargin =
                (resources.getDimension(R.dimen.refineSearchBottomMargin) / 2).toInt()
            val tvDistance =
                rootView!!.findViewById<View>(R.id.tvRefineSearchDistance) as TextView
            val tvTargetArea =
                rootView!!.findViewById<View>(R.id.tvRefineSearchTargetArea) as TextView
            val titleContainer =
                rootView!!.findViewById<View>(R.id.rlTitleContainer) as RelativeLayout
            arrowDrawable =
                AppCompatResources.getDrawable(
                    this@MainActivity,
                    R.drawable.ic_arrow_refine_search
                )
            arrowUpsideDownDrawable =
                AppCompatResources.getDrawable(
                    this@MainActivity,
                    R.drawable.ic_arrow_refine_search_upsidedown
                )
            // Each controller binds its slider and label to a string array of choices.
            RefineSearchDistanceController(
                this@MainActivity,
                sbDistance!!,
                tvDistance,
                R.array.otwSearchDistances,
                R.string.MAXIMUM_DISTANCE_FROM_ROUTE
            )
            RefineSearchAreaController(
                this@MainActivity,
                sbArea!!,
                tvTargetArea,
                R.array.otwSearchAreas,
                R.string.TARGET_AREA_OF_ROUTE
            )
            // Tapping the title toggles between open and collapsed.
            titleContainer.setClickable(true)
            titleContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isOpen) {
                        slideDown()
                    } else {
                        slideUp()
                    }
                }
            })
        }

        /**
         * Collapses the panel so that only the title shows. For example, a 400 px panel with a 60
         * px title moves down 340. tvMenuTitle is assigned only in show.
         */
        fun slideDown() {
            isOpen = false
            // After the slide, the arrow points up again and the results list is padded by the
            // title height, so no rows hide behind it.
            rootView!!.animate()
                .translationY(rootView!!.height.toFloat() - tvMenuTitle!!.height)
                .withEndAction(object : Runnable {
                    override fun run() {
                        tvMenuTitle!!.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null)
                        setSearchResultsBottomPadding(tvMenuTitle!!.height)
                    }
                })
        }

        /**
         * Raises the panel to its small bottom offset. After the slide, the results are padded by
         * the full panel height.
         */
        fun slideUp() {
            isOpen = true
            rootView!!
                .animate()
                .translationY(refineSearchMenuBottomExtraMargin.toFloat())
                .withEndAction(object : Runnable {
                    override fun run() {
                        tvMenuTitle!!.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpsideDownDrawable, null)
                        setSearchResultsBottomPadding(rootView!!.height)
                    }
                })
        }

        /**
         * Attaches the panel to the bottom of the main container, styles it, and restores the
         * slider positions; repeat calls while it is on screen do nothing.
         */
        fun show() {
            if (!isOnScreen) {
                isOnScreen = true
                isOpen = false

                // this should rarely run, since the rootView is created immediately after app init
                if (rootView == null) {
                    // Rebuilds the panel if it was never inflated.
                    init()
                }
                // These locals have the same names as the outer fields, so the theming below
                // applies to freshly loaded drawables, not to the field drawables used by the
                // slide animations.
                val arrowDrawable =
                    AppCompatResources.getDrawable(
                        this@MainActivity,
                        R.drawable.ic_arrow_refine_search
                    )
                val arrowUpsideDownDrawable =
                    AppCompatResources.getDrawable(
                        this@MainActivity,
                        R.drawable.ic_arrow_refine_search_upsidedown
                    )
                ThemeManager.themifyDrawable(arrowDrawable, null)
                ThemeManager.themifyDrawable(arrowUpsideDownDrawable, null)
                ThemeManager.themifyChildrenRecursive(rootView)
                ThemeManager.themifySnappingSeekBar(sbDistance)
                ThemeManager.themifySnappingSeekBar(sbArea)
                tvMenuTitle =
                    rootView!!.findViewById<View>(R.id.tvRefineSearchMenuTitle) as TextView
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.BOTTOM
                binding.mainViewContainer
                    .addView(rootView, params)
                // Kept invisible until its first layout gives it a height; realign then makes it
                // visible.
                rootView!!.setVisibility(View.INVISIBLE)
                rootView!!.getViewTreeObserver()
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            rootView!!.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                            realign()
                        }
                    })
                // CurrentSettings must have been loaded first, or the double-bang on the area
                // throws.
                sbArea!!.setProgressByItemString(CurrentSettings.otwSearchArea!!)
                // Turns a float string back into a slider label. For example, 5.0 gives "5", while
                // 2.5 stays "2.5".
                val dist: String =
                    CurrentSettings.otwSearchDistance.toString().replace(".0", "")
                sbDistance!!.setProgressByItemString(dist)
            }
        }

        /**
         * realign the position of the refine search menu and search results so  that they look good
         */
        fun realign() {
            // Does nothing until show has set tvMenuTitle. Otherwise it places the panel just
            // below the screen, makes it visible and springs it up to the collapsed position with
            // an overshoot.
            if (rootView != null && tvMenuTitle != null) {
                rootView!!.setTranslationY(rootView!!.height.toFloat())
                rootView!!.setVisibility(View.VISIBLE)
                rootView!!
                    .animate()
                    .translationY(rootView!!.height.toFloat() - tvMenuTitle!!.height)
                    .setInterpolator(OvershootInterpolator())
                setSearchResultsBottomPadding(
                    tvMenuTitle!!.height
                )
            }
        }

        /**
         * Starts a downward slide-out and removes the panel from the container in the same call.
         */
        fun hide() {
            if (isOnScreen) {
                // Only acts while the panel is on screen.
                ViewUtils.slideOutView(rootView!!, "down", rootView!!.height)
                binding.mainViewContainer
                    .removeView(rootView)
                isOnScreen = false
            }
        }
    }

    /**
     * Constants and shared mutable values, held by the class rather than by any one activity
     * instance.
     */
    companion object {
        /**
         * Minimum text length before a search is sent; shorter text is not sent, unless a deletion
         * has emptied the box.
         */
        private const val MIN_CHARS_BEFORE_AUTOCOMPLETE_SEARCH = 3
        const val EULA_CHECK_FEATURE_ENABLED: Boolean = true // TODO: Move to a manager!

        const val DETAIL_TYPE_PHOTO: Int = 1
        const val DETAIL_TYPE_MENU: Int = 2
        const val DETAIL_TYPE_UPDATE: Int = 3
        const val DETAIL_TYPE_NEAR_STATION: Int = 4
        const val DETAIL_TYPE_SUGGESTION: Int = 5
        /**
         * Route-setting flags shared across all instances of the activity.
         */
        var currentRouteSettingsAlternateRouting: Boolean = false
        var currentRouteSettingsEcoFriendlyRoute: Boolean = false

        var currentRouteSettingsAvoidHighways: Boolean = false

        var currentRouteSettingsAvoidToll: Boolean = false

        var currentRouteSettingsAvoidFerries: Boolean = false

        var currentRouteSettingsMute: Boolean = false

        //Default Search Places
        const val AUTOCOMPLETE_SESSION_TOKEN_LEN: Int = 32

        /**
         * Radius values used by the search code elsewhere.
         */
        const val DEFAULT_SEARCH_RADIUS: Float = 1610f

        const val DEFAULT_MAX_SEARCH_RADIUS: Float = 5000f

        const val MAX_SEARCH_RESULT_DISTANCE_AWAY = 1000f

        /**
         * In dp; getValuesFromResources converts it to pixels for mapViewBoundBoxPadding.
         */
        private const val MAP_BOUNDING_BOX_PADDING = 40f

        /**
         * Filled by sendSMS with the last invite's number and message.
         */
        internal var request_phone: String? = null
        internal var request_message: String? = null

        /**
         * These prompt strings stay null until getValuesFromResources runs in onCreate.
         */
        internal var STR_SEARCH_QUESTION_NO_DEST: String? = null

        internal var STR_SEARCH_QUESTION_NO_DEST_SIRCALINK: String? = null

        internal var STR_SEARCH_QUESTION_OTW_DEST: String? = null
    }
}

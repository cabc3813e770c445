// Stand-in for com.mapbox.maps.extension.style.StyleExtensionImpl and the style { } DSL (Mapbox Maps SDK
// v10, not served).
package com.mapbox.maps.extension.style

class StyleExtensionImpl private constructor(builder: Builder) : StyleContract.StyleExtension {
    override val styleUri = builder.styleUri
    override val images = builder.images.toList()
    override val sources = builder.sources.toList()
    override val layers = builder.layers.toList()

    /**
     * The Mapbox builder also adds items with unary plus, as in +layer; this one has no such
     * operators, only these three add methods.
     */
    class Builder(internal val styleUri: String) {
        internal val images = ArrayList<StyleContract.StyleImageExtension>()
        internal val sources = ArrayList<StyleContract.StyleSourceExtension>()
        internal val layers = ArrayList<StyleContract.StyleLayerExtension>()

        fun addImage(image: StyleContract.StyleImageExtension) {
            images += image
        }

        fun addSource(source: StyleContract.StyleSourceExtension) {
            sources += source
        }

        fun addLayer(layer: StyleContract.StyleLayerExtension) {
            layers += layer
        }

        fun build(): StyleExtensionImpl = StyleExtensionImpl(this)
    }
}

fun style(styleUri: String, block: StyleExtensionImpl.Builder.() -> Unit): StyleContract.StyleExtension =
    StyleExtensionImpl.Builder(styleUri).apply(block).build()

#!/usr/bin/env bash
# Build step run by Maven (pom.xml, exec-maven-plugin) after the AARs are copied into target/aars:
# unpacks them,
# puts each AAR's classes into target/classes, runs Debian's aapt over src/main/res and the libraries' res
# (R for the app and every library package), and tells Robolectric where the resources apk is.
# Also lays out the app's sources for the compilers (target/app-src, links to src/main/java) less the files
# that stay out of the build (listed in the README).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
target=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
# packages that read resources through an R of their own besides the app and the AARs: the stand-ins in stubs/
stub_packages=(com.github.paolorotolo.appintro)
# a second copy of a class that is built once, from views/adapters
left_out=(com/drarorex/sirca/adapters/DetailGroupAdapter.kt)

rm -rf "$target/app-src" && mkdir -p "$target/app-src"
cp -rs "$top/src/main/java/." "$target/app-src/"
for file in "${left_out[@]}"; do rm "$target/app-src/$file"; done

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aapt" "$target/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$dir/classes.jar")
    # aapt v1 knows ids declared as <item type="id">, not the newer <id> tag
    [ -d "$dir/res/values" ] && sed -i 's/<id name=/<item type="id" name=/' "$dir"/res/values/*.xml
  fi
  for lib in "$dir"/libs/*.jar; do
    [ -f "$lib" ] && (cd "$target/classes" && jar xf "$lib")
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}:${stub_packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/aapt/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/aapt/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.drarorex.sirca
PROPS

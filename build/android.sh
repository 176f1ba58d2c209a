#!/usr/bin/env bash
# Unpacks the support library AARs onto the class paths and compiles the app's resources with
# theirs by Debian's aapt into target/resources.ap_ and R; then tells Robolectric where they are.
set -euo pipefail
target=$PWD/target
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # $1: folder of copied AARs, $2: class folder
  for aar in "$target/aar-files/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

res=() packages=()
for lib in design appcompat-v7 recyclerview-v7 transition support-v4 support-fragment support-core-ui \
           support-core-utils support-media-compat support-compat animated-vector-drawable support-vector-drawable; do
  dir="$target/aar/com.android.support.$lib"
  [ -d "$dir" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.sollatec.hot.video2
PROPS

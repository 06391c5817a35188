#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies, makes R with aapt and
# tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages the app's own code imports, besides the manifest package.
APP_PACKAGES="com.elletra.mod_main:com.elletra.mod_vip:com.peldelia.mod_login:com.norsanor.commonmodule:com.lanrotro.basicmodule"
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
packages=""
res_args=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d $T/classes 2>/dev/null
      unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
    fi
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d $T/classes 2>/dev/null; done
    # aapt 1 knows neither <id name=".."/> nor a format on an android: attribute in declare-styleable.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # The old support libraries' classes are kept for SmartRefreshLayout; their resources clash with androidx.
  case "$name" in support-compat-*|viewpager-28*|recyclerview-v7-*|design-*|coordinatorlayout-28*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
# Test-only AARs give the tests their classes, and the app nothing.
for aar in $T/test-aars/*.aar; do
  unzip -q -o "$aar" classes.jar -d $T/test-aar && unzip -q -o $T/test-aar/classes.jar -x 'META-INF/*' -d $T/test-classes 2>/dev/null
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r \
  --extra-packages "$APP_PACKAGES$packages" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.elletra.accelerator
PROPS

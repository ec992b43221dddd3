#!/usr/bin/env bash
# Runs in generate-sources (from maven-antrun-plugin). Needs: unzip, aapt, android-framework-res (Debian).
#  1. explodes every AAR copied by maven-dependency-plugin into target/aars/x/<groupId.artifactId>/
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes)
#  3. runs aapt over the app's res + every AAR's res: R.java for the app and for each AAR package
#     (--extra-packages) and a binary resource APK (resources.arsc + AndroidManifest + assets) for Robolectric
#  4. writes target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
B=$(cd "$(dirname "$0")/.." && pwd)
T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
X=$T/aars/x
mkdir -p $X $T/classes $T/test-classes $T/generated-sources/aapt
RES_ARGS=() ; PKGS=() ; PATCH=()
# android: attributes known to the API-29 framework-res.apk
if [ ! -s $T/fw-attrs.txt ]; then
  aapt dump resources $FW | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' > $T/fw-attrs.txt
fi
for scope in main test; do
  [ -d $T/aars/$scope ] || continue
  for f in $T/aars/$scope/*.aar; do
    n=$(basename "$f" .aar)
    if [ $scope = test ] && [ -f "$T/aars/main/$n.aar" ]; then continue; fi
    d=$X/$n
    if [ ! -f $d/.done ] || [ "$f" -nt $d/.done ]; then
      rm -rf $d; mkdir -p $d; unzip -q -o "$f" -d $d
      [ -d $d/res ] && PATCH+=($d/res)
      touch $d/.done
    fi
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for j in $d/classes.jar $d/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d $out; fi
    done
    rm -f $out/module-info.class
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then RES_ARGS+=(-S $d/res); fi
    # every AAR package gets an R class (code references R fields even if the AAR has no res of its own)
    [ -n "$pkg" ] && [ -s $d/R.txt -o -d $d/res ] && PKGS+=($pkg)
  done
done
# aapt v10 (AAPT1) compatibility patches of freshly exploded AAR resources
if [ ${#PATCH[@]} -gt 0 ]; then java $B/tools/AarResPatch.java $T/fw-attrs.txt "${PATCH[@]}"; fi
# packages of the code whose R class aapt makes from src/main/res (tools/r-packages/*.txt, one per line)
for f in $B/tools/r-packages/*.txt; do [ -f "$f" ] && PKGS+=($(grep -v '^#' "$f")); done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt
# assets = src/main/assets (with the Compose Multiplatform resources under composeResources/<pkg>/...)
rm -rf $T/assets; mkdir -p $T/assets
if [ -d $B/src/main/assets ]; then cp -r $B/src/main/assets/. $T/assets/; fi
ASSETS=(-A $T/assets)
MAIN_RES=(); if [ -d $B/src/main/res ]; then MAIN_RES=(-S $B/src/main/res); fi
aapt package -f --auto-add-overlay --no-version-vectors -0 tflite \
  -M $B/src/main/AndroidManifest.xml -I $FW \
  "${MAIN_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --min-sdk-version 24 --target-sdk-version 34 \
  --extra-packages "$EXTRA" \
  -m -J $T/generated-sources/aapt -F $T/resources.ap_ --output-text-symbols $T
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.zaldedor.selphi.demo
EOP
echo "aapt: $(ls $T/generated-sources/aapt -R | grep -c R.java) R.java files, ${#RES_ARGS[@]} res args"

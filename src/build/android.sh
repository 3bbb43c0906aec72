#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths, makes R with
# Debian's aapt from src/main/res and the AARs' resources, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
rm -rf $t/aar/x && mkdir -p $t/aar/x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for scope in main test; do
  dest=$t/classes; [ $scope = test ] && dest=$t/test-classes
  # material and appcompat first: their resources win over the others'
  all=$(ls $t/aar/$scope/*.aar 2>/dev/null || true)
  for aar in $(grep -E '/(material|appcompat)-[0-9]' <<<"$all"; grep -vE '/(material|appcompat)-[0-9]' <<<"$all"); do
    [ $scope = test ] && [ -f $t/aar/main/$(basename "$aar") ] && continue
    x=$t/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $dest
    done
    if [ $scope = main ]; then
      [ -d "$x/res" ] && res+=(-S "$x/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.sybera.kalenjinhymns
PROPS

#!/bin/bash
# Copies the sources that build (src/main/java less tools/pending.txt) to target/app-src, unpacks the AARs
# that Maven resolved (classes to target/classes), links their resources with the app's by aapt into
# target/resources.ap_, and writes R.java to target/generated-sources/r. PENDING=/dev/null builds every source.
set -euo pipefail
T=target; A=$T/aar
rm -rf $T/app-src; mkdir -p $T/app-src
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | grep -vxF -f "${PENDING:-../../../tools/pending.txt}" | cpio -pdm --quiet ../../../$T/app-src)
rm -rf $A $T/generated-sources/r; mkdir -p $A $T/classes $T/generated-sources/r
S=(); P=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  n=$(basename "$aar" .aar); mkdir -p $A/$n
  unzip -qo "$aar" -d $A/$n
  # classes, and META-INF/*.kotlin_module so that Kotlin finds the libraries' top-level functions
  for j in $A/$n/classes.jar $A/$n/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d $T/classes -x 'META-INF/*'; unzip -qo "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  done
  if [ -d $A/$n/res ]; then S+=(-S $A/$n/res); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $A/$n/AndroidManifest.xml | head -1)"); fi
done
python3 tools/aapt-compat.py $A
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${S[@]}" --extra-packages "$(IFS=:; echo "${P[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=sodexo.mobile
P
# framework-res here predates android:lStar; libraries that read it get app:lStar's index instead
find $T/generated-sources/r -name R.java -exec sed -i -E 's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +

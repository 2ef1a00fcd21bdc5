# Builds R (app and every AAR package) and the resource file that Robolectric loads, with Debian's aapt.
set -e
T=target; rm -rf $T/aar-x $T/generated-sources/r; mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P=""
for f in $T/aars/*.aar; do n=$(basename $f .aar); mkdir -p $T/aar-x/$n; (cd $T/aar-x/$n && unzip -oq ../../aars/$n.aar)
  [ -f $T/aar-x/$n/classes.jar ] && (cd $T/classes && unzip -oq ../aar-x/$n/classes.jar -x 'META-INF/*')
  if [ -d $T/aar-x/$n/res ]; then S="$S -S $T/aar-x/$n/res"; P="$P:$(grep -o 'package="[^"]*"' $T/aar-x/$n/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages ${P#:} -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=app.hindirhymes.my.hindibayrhymes
P

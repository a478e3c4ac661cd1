#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into target/classes),
# then runs Debian's aapt over the app's and the libraries' resources: it writes every R.java,
# compiles them, and packages target/resources.ap_ with Robolectric's test_config.properties.
set -e
FRAMEWORK="$1"
T=target
rm -rf $T/aar $T/r
mkdir -p $T/aar $T/r $T/classes/com/android/tools
RES=""
PKGS=""
for a in $T/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES="$RES -S $d/res"
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        PKGS="$PKGS${PKGS:+:}$p"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I "$FRAMEWORK" --extra-packages "$PKGS" -J $T/r -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/r -name R.java)
cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
EOF

#!/usr/bin/env bash
# Unpacks the AARs into target/classes, links all resources into target/zalrilor.ap_ and R.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes
res=() packages=com.zalrilor
for aar in aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J ../src/main/java --extra-packages "$packages" -F zalrilor.ap_

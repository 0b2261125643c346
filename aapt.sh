#!/usr/bin/env bash
# Unzips each AAR that Maven copied to target/aar, puts its classes in target/classes,
# and links its resources with the app's into target/zalrilor.ap_ and target/gen/**/R.java.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes gen
res=() packages=com.zalrilor
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages "$packages" -F zalrilor.ap_

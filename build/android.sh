#!/bin/bash
# Android part of the Maven build (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, links the resources with aapt2
# and generates R, R2 and the app.res holders.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.zalralia.app
mkdir -p $T/classes $T/test-classes $T/aapt/lib $T/generated-sources/r

extra=""
libs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aapt/lib/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    fi
    touch "$dir/.done"
  fi
  if [ -f "$dir/res.zip" ]; then
    libs+=(-R "$dir/res.zip")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    extra="$extra${extra:+:}$p"
  fi
done

# the app's own resources
rm -f $T/aapt/app.zip
aapt2 compile --dir src/main/res -o $T/aapt/app.zip

# anim ids pinned as the code gives them (app.res.AnimRes)
sed -n 's/.*public static final int \([a-zA-Z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' src/main/java/app/res/AnimRes.java |
  while read -r n v; do printf '%s:anim/%s = 0x%08x\n' "$PKG" "$n" "$v"; done > $T/aapt/ids.txt

rm -rf $T/generated-sources/r/*
aapt2 link -o $T/resources.ap_ -I $FRAMEWORK \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay --stable-ids $T/aapt/ids.txt \
  --java $T/generated-sources/r --extra-packages "$extra" \
  "${libs[@]}" -R $T/aapt/app.zip

# R2 (as ButterKnife's Gradle plugin made it) and the app.res holders
R=$T/generated-sources/r/com/zalralia/app/R.java
sed 's/public final class R {/public final class R2 {/' $R > $T/generated-sources/r/com/zalralia/app/R2.java
mkdir -p $T/generated-sources/r/app/res
holder() { # $1 = holder class, $2 = inner class of R
  { echo "package app.res;"; echo; echo "public final class $1 {"
    awk -v c="$2" '$0 ~ "public static final class "c" \\{" {f=1; next} f && /^  }/ {f=0} f' $R
    echo "}"; } > $T/generated-sources/r/app/res/$1.java
}
holder IdRes id; holder LayoutRes layout; holder StringRes string; holder DrawableRes drawable
holder ColorRes color; holder StyleRes style; holder AttrRes styleable; holder MipmapRes mipmap; holder DimenRes dimen

# Robolectric's view of the build
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
P

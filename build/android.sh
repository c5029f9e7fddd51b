#!/usr/bin/env bash
# Build step run by the pom (antrun, generate-sources): unpacks the AARs that Maven copied into
# target/aar (and target/aar-test), puts their classes into the class folders, and makes R for the
# app's packages and every AAR's package with Debian's aapt; R2 (ButterKnife) is copied from R.
set -euo pipefail
base=$1 pkg=$2 rpkgs=$3 gen=$4
cd "$base/target"
mkdir -p classes test-classes assets aar-x "$gen"
res=() pkgs=$rpkgs
unpack() { # $1: folder of copied AARs, $2: class folder they go to
    [ -d "$1" ] || return 0
    for aar in $(find "$1" -name '*.aar' | sort); do
        d=aar-x/$(echo "${aar#$1/}" | tr / _)
        d=${d%.aar}
        if [ ! -f "$d/.done" ]; then
            unzip -qo "$aar" -d "$d"
            for j in "$d"/classes.jar "$d"/libs/*.jar; do
                [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'
            done
            touch "$d/.done"
        fi
        # AndroidX (brought by firebase-analytics) repeats the support library's resources: classes only.
        case $d in aar-x/androidx_*) continue ;; esac
        [ -d "$d/res" ] && res+=(-S "$d/res")
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        [ -n "$p" ] && pkgs="$pkgs:$p"
    done
}
unpack aar classes
unpack aar-test test-classes
aapt package -f --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" -A assets \
    -I /usr/share/android-framework-res/framework-res.apk -m -J "$gen" \
    --extra-packages "$pkgs" -F resources.ap_
r=$gen/${pkg//.//}
sed 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"

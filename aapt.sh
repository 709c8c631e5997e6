#!/bin/bash
# Unpacks the AARs that copy-dependencies left in target/aars: their classes go on the class path
# (androidx.test's on the test class path only), and aapt makes R and target/resources.apk from
# src/main/res, src/main/assets and each AAR's res. $1 is the framework-res.apk to build against.
set -e
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes
res=() packages=()
for f in $T/aars/*.aar; do
    name=$(basename "$f" .aar)
    dir=$T/aar/$name
    unzip -qo "$f" -d "$dir"
    case $name in androidx.test*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$1" -J $T/generated-sources/r -F $T/resources.apk \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"

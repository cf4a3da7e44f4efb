#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of the AARs that Maven resolved on the
# class path (test-only AARs on the test class path) and links the app's and the AARs' resources with aapt,
# writing R.java and the resources apk that Robolectric reads.
set -euo pipefail
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() pkgs=()
unpack() { # $1: list of AARs from maven-dependency-plugin, $2: where their classes go, $3: link resources (yes/no)
    { tr ":" "\n" < "$1"; echo; } | while read -r aar; do
        [ -n "$aar" ] || continue
        d="$t/aar/$(basename "$aar" .aar)"
        [ -d "$d" ] && continue
        mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
        if [ "$3" = yes ]; then echo "$d" >> "$t/aar/linked.txt"; fi
    done
    rm -f "$2/module-info.class"
}
unpack "$t/aars-main.txt" "$t/classes" yes
unpack "$t/aars-test.txt" "$t/test-classes" no
while read -r d; do
    if [ -d "$d/res" ]; then
        # aapt1 does not read two aapt2 forms: <id name=".."/> and format on android: attributes in a declare-styleable
        find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
            's/<id name=/<item type="id" name=/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done < "$t/aar/linked.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$extra" -F "$t/resources.ap_"

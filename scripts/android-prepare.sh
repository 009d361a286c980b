#!/usr/bin/env bash
# Build step for Maven without the Android SDK (run in the initialize phase, see pom.xml):
# unpacks the AAR libraries onto the class paths, links the app's resources with Debian's aapt
# into target/resources.ap_ and compiles the libraries' R classes. The app's own R class is the
# committed src/main/java/com/galvanix/blockit/R.java; its ids are checked against aapt's.
set -euo pipefail
base=$1
target=$base/target
work=$target/aar-unpacked
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$work" "$target/classes" "$target/test-classes"

# $1: folder of AARs under target/aar, $2: where their classes go
unpack() {
    for aar in "$target/aar/$1"/*.aar; do
        dir=$work/$1/$(basename "$aar" .aar)
        [ -f "$dir/.done" ] && continue
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 reads framework-res of API 29: drop the API 31 attribute, and write aapt2's
            # short id declarations in the older form.
            find "$dir/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' -e 's/<id name=/<item type="id" name=/g' {} +
        fi
        touch "$dir/.done"
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

res_args=() packages=()
for dir in "$work"/main/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$target/r-gen" && mkdir -p "$target/r-gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
    -J "$target/r-gen" --output-text-symbols "$target" -F "$target/resources.ap_"
rm "$target/r-gen/com/galvanix/blockit/R.java"
find "$target/r-gen" -name R.java -print0 | xargs -0 javac -nowarn -d "$target/classes"

# Every id of the committed R.java that aapt also gave must be the same.
awk '
    FNR == NR { ids[$2 " " $3] = $4; next }
    /static final class/ { type = $5 }
    /public static int/ {
        line = $0; while (line !~ /;/ && (getline more) > 0) line = line more
        gsub(/[;=]/, " ", line); split(line, f, " ")
        key = type " " f[4]
        if (key in ids && tolower(ids[key]) != tolower(f[5])) { print "R.java " key " " f[5] " but aapt gives " ids[key]; bad = 1 }
    }
    END { exit bad }
' "$target/R.txt" "$base/src/main/java/com/galvanix/blockit/R.java"

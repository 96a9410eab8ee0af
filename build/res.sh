#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes onto the class path, res/ for aapt),
# then has Debian's aapt build R (final ids) and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # aar, class folder
    local dir="$T/aar/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
    fi
    return 0
}
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# resource folders of the libraries, dependents before what they depend on
order="material preference appcompat-1 appcompat-resources viewpager2 recyclerview swiperefreshlayout
       fragment activity coordinatorlayout constraintlayout cardview transition vectordrawable-animated
       vectordrawable drawerlayout customview core"
res=() pkgs=()
add() {
    local dir=$1
    [ -d "$dir/res" ] || return 0
    case " ${res[*]:-} " in *" $dir/res "*) return 0;; esac
    res+=("$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}
for name in $order; do
    for dir in "$T"/aar/"$name"*; do [ -d "$dir" ] && [ -f "$T/aars/main/$(basename "$dir").aar" ] && add "$dir"; done
done
for aar in "$T"/aars/main/*.aar; do add "$T/aar/$(basename "$aar" .aar)"; done

args=()
for r in "${res[@]}"; do args+=(-S "$r"); done
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
    "${args[@]}" --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/gemapp.ap_"

base=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/gemapp.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.velvarel.gemapp
PROPS

#!/usr/bin/env bash
# aapt v1: builds src/main/res with the AARs' res into R.java (app and library packages) and the
# resource apk, and writes the test_config.properties Robolectric reads.
# Args: <repo root> <dir of unpacked AARs> <app target dir>
set -euo pipefail
root=$1 aars=$2 target=$3
framework=/usr/share/android-framework-res/framework-res.apk
rdir=$target/generated-sources/r
libres=$target/aar-res
rm -rf "$rdir" "$libres"; mkdir -p "$rdir" "$libres" "$root/src/main/res"
args=() pkgs=()
for d in "$aars"/*/; do
  name=$(basename "$d")
  [ -s "$d/R.txt" ] && [ -d "$d/res" ] || continue
  # Material Components' res needs aapt2 (<macro>); only its classes are compiled against, its views never shown.
  case $name in material-1.*|constraintlayout-2.*) continue ;; esac
  cp -r "$d/res" "$libres/$name"
  args+=(-S "$libres/$name")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
python3 "$root/tools/strip-res.py" "$framework" "$libres"
extra=$(printf '%s\n' com.zq.zqbao "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I "$framework" -J "$rdir" --extra-packages "$extra" -F "$target/resources.ap_"
cfg=$target/robolectric-config/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.fendano.ysmfxs
PROPS

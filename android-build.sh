#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into <target>/aars (main) and <target>/test-aars (test): their
# classes go into target/classes or target/test-aar-classes (on the tests' class path), and aapt
# compiles the app's resources with theirs into R (target/generated-sources/r) and
# target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1
framework=$2
gen=$target/generated-sources/r
out=$target/aar
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" "$target/classes" "$target/test-aar-classes"

unpack() { # aar, class folder
  local d=$out/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}

res=() packages=()
for a in "$target"/aars/*.aar; do
  unpack "$a" "$target/classes"
  d=$out/$(basename "$a" .aar)
  if [ -d "$d/res" ]; then
    # aapt 1 refuses <id name="x"/>
    { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g'
    res+=(-S "$d/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for a in "$target"/test-aars/*.aar; do
  [ -f "$target/aars/$(basename "$a")" ] || unpack "$a" "$target/test-aar-classes"
done

aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"

#!/usr/bin/env bash
# Unpacks each AAR in $1 to $2/<name>/ (res/, AndroidManifest.xml, R.txt kept) and merges every
# classes.jar and libs/*.jar into the class directory $3. Uses only the JDK's `jar` tool.
set -euo pipefail
src=$1 out=$2 classes=$3
mkdir -p "$out" "$classes"
for aar in "$src"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    touch "$dir/.done"
  fi
  [ "$classes/.merged-$name" -nt "$dir/.done" ] && continue
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$classes" && jar xf "$j")
  done
  touch "$classes/.merged-$name"
done
rm -rf "$classes/META-INF/"*.SF "$classes/META-INF/"*.RSA "$classes/META-INF/"*.DSA "$classes/module-info.class"
exit 0

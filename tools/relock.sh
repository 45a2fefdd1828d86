#!/usr/bin/env bash
# Developer-only: regenerates the flat locks in android-libs/pom.xml and android-test-libs/pom.xml
# from their intent.xml (needs the registry). CI only reads the committed pom.xml files.
set -euo pipefail
cd "$(dirname "$0")/.."
for m in android-libs android-test-libs; do
  python3 tools/gen-intent-pins.py tools/pins.txt "$m/intent.xml"
  mvn -B -ntp -q -f "$m/intent.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree -DoutputFile="$PWD/$m/target/tree.txt"
done
python3 tools/lock-deps.py android-libs/target/tree.txt > android-libs/target/lock.txt
python3 tools/lock-deps.py android-test-libs/target/tree.txt android-libs/pom.xml > android-test-libs/target/lock.txt
for m in android-libs android-test-libs; do
  python3 - "$m/pom.xml" "$m/target/lock.txt" <<'PY'
import re, sys
pom, lock = sys.argv[1], open(sys.argv[2]).read().rstrip('\n')
text = open(pom).read()
text = re.sub(r'(<!-- LOCKED-BEGIN -->\n).*?(\s*<!-- LOCKED-END -->)', lambda m: m.group(1) + lock + m.group(2), text, flags=re.S)
open(pom, 'w').write(text)
PY
done

#!/usr/bin/env bash
# Lays out the sources that are built: src/main/java and stubs/java, less the first-commit files
# that pom.xml lists as not compiled yet (paths under src/main/java, whitespace-separated).
# Args: <basedir> <out dir> <excluded list>
set -euo pipefail
base=$1; out=$2; excluded=${3:-}
rm -rf "$out"; mkdir -p "$out"
cp -a "$base/src/main/java/." "$out/"
[ -d "$base/stubs/java" ] && cp -a "$base/stubs/java/." "$out/"
for f in $excluded; do
  [ -e "$out/$f" ] || { echo "sources.sh: excluded file $f does not exist" >&2; exit 1; }
  rm -f "$out/$f"
done
echo "sources.sh: $(find "$out" -name '*.java' -o -name '*.kt' | wc -l) source files, $(echo $excluded | wc -w) left out"

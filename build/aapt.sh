#!/usr/bin/env bash
# Usage: aapt.sh <basedir> <targetdir> <framework-res.apk>
# - makes the database asset target/assets/OpenSans-Regular.ttf from src/main/sql/quiz.sql
# - unpacks every AAR; its classes.jar goes into target/classes
# - runs aapt over app res + all AAR res and the assets: R.java (app + --extra-packages) and
#   target/resources.ap_
set -euo pipefail
BASE="$1"; TARGET="$2"; FW="$3"
AARS="$TARGET/aars"
GEN="$TARGET/generated-sources/r"
for c in aapt sqlite3 unzip; do
  command -v $c >/dev/null || { echo "$c not found: run build/install-deps.sh" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "missing $FW: run build/install-deps.sh" >&2; exit 1; }

mkdir -p "$TARGET/classes" "$GEN" "$AARS" "$TARGET/assets"
# QuizDatabaseHelper copies this asset as its database; the name is the one the code opens
DB="$TARGET/assets/OpenSans-Regular.ttf"
rm -f "$DB"
sqlite3 "$DB" < "$BASE/src/main/sql/quiz.sql"

for f in "$TARGET"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
done
STAMP="$TARGET/aars.stamp"
if [ ! -f "$STAMP" ] || [ -n "$(find "$AARS" -newer "$STAMP" -name classes.jar -print -quit)" ]; then
  for d in "$AARS"/*/; do
    if [ -f "$d/classes.jar" ]; then (cd "$TARGET/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*'); fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$TARGET/classes" && unzip -qo "$j" -x 'META-INF/*'); done
  done
  touch "$STAMP"
fi

# resource dirs: app first (highest priority), then each AAR's; and each AAR's package for its R
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$AARS"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d%/}/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | awk '!seen[$0]++' | paste -sd: -)

rm -f "$TARGET/resources.ap_"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES_ARGS[@]}" -A "$TARGET/assets" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"

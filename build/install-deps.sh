#!/usr/bin/env bash
# Debian packages the build needs: aapt and the framework resources it links against, and sqlite3,
# which makes the database asset from src/main/sql/quiz.sql, and unzip for the AARs.
set -e
command -v aapt >/dev/null && command -v sqlite3 >/dev/null && command -v unzip >/dev/null \
  && [ -f /usr/share/android-framework-res/framework-res.apk ] && exit 0
apt-get update
DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res sqlite3 unzip

#!/usr/bin/env bash
# Resolves a merge conflict in tools/not-built.txt line by line: a line stays if both sides keep it, or if one side added it.
set -e
cd "$(git rev-parse --show-toplevel)"
python3 - <<'PY'
import subprocess
side = lambda n: subprocess.run(['git', 'show', f':{n}:tools/not-built.txt'], capture_output=True, text=True).stdout.splitlines()
base, ours, theirs = side(1), side(2), side(3)
b, o, t = set(base), set(ours), set(theirs)
keep = (o & t) | (o - b) | (t - b)
out = [l for l in dict.fromkeys(ours + theirs) if l in keep]
open('tools/not-built.txt', 'w').write(''.join(l + '\n' for l in out))
PY
git add tools/not-built.txt

#!/usr/bin/env python3
"""Prints how many of the first commit's source files (under their names now) the last build compiled (staged)."""
import os, subprocess

top = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True, check=True).stdout.strip()
first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True,
                       cwd=top, check=True).stdout.split()[-1]
names = subprocess.run(["git", "ls-tree", "-r", "--name-only", first, "src/main/java"], capture_output=True,
                       text=True, cwd=top, check=True).stdout.split("\n")
renamed = dict(line.split("\t")[1:3] for line in subprocess.run(
    ["git", "diff", "--name-status", "-M", "--diff-filter=R", first, "HEAD", "--", "src/main/java"],
    capture_output=True, text=True, cwd=top, check=True).stdout.splitlines())
sources = [renamed.get(n, n) for n in names if n.endswith((".java", ".kt"))]
staged = os.path.join(top, "build/app/target/staged")
copies = os.path.join(top, "build/app/target/generated-sources/r")  # tree R files compiled from aapt.py's copy
built = sum(1 for n in sources if any(os.path.isfile(os.path.join(d, n[len("src/main/java/"):])) for d in (staged, copies)))
print(f"Compiled: {built} of the first commit's {len(sources)} source files")

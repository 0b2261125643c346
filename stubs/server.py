"""A stand-in for the app's server, which can't be had here: it signs users in and serves their
notifications from a JSON file, for the README's start and the tests.

Usage: python3 stubs/server.py DATA.json [PORT] [PAGE_SIZE]
DATA holds {"users": [{"email", "password"}], "notifications": [objects keyed by DBContract's columns]}.
"""
import json
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(sys.argv[1]) as data_file:
    data = json.load(data_file)
port = int(sys.argv[2]) if len(sys.argv) > 2 else 8089
page_size = int(sys.argv[3]) if len(sys.argv) > 3 else 20
tokens = set()


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body):
        raw = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def do_POST(self):
        if urlsplit(self.path).path != "/login":
            return self.reply(404, {"error": "Not Found"})
        length = int(self.headers.get("Content-Length", 0))
        form = parse_qs(self.rfile.read(length).decode())
        email, password = form.get("email", [""])[0], form.get("password", [""])[0]
        if not email or not password:
            return self.reply(400, {"error": "Email and password are required"})
        if not any(u["email"] == email and u["password"] == password for u in data["users"]):
            return self.reply(401, {"error": "Wrong email or password"})
        token = secrets.token_hex(16)
        tokens.add(token)
        self.reply(200, {"token": token})

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path != "/notifications":
            return self.reply(404, {"error": "Not Found"})
        auth = self.headers.get("Authorization", "")
        if not auth.startswith("Bearer ") or auth[len("Bearer "):] not in tokens:
            return self.reply(401, {"error": "Unauthorized"})
        before = parse_qs(url.query).get("before", [None])[0]
        older = [n for n in data["notifications"] if before is None or n["post_time"] < before]
        older.sort(key=lambda n: n["post_time"], reverse=True)
        self.reply(200, {"data": older[:page_size]})


ThreadingHTTPServer(("localhost", port), Handler).serve_forever()

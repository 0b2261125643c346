"""Stand-in for the app's server, which can't be had here.
Usage: python3 stubs/server.py DATA.json PORT PAGE_SIZE"""
import json
import secrets
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

data = json.load(open(sys.argv[1]))
port, page_size = int(sys.argv[2]), int(sys.argv[3])
tokens = set()


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, body):
        self.send_response(status)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())

    def do_POST(self):  # /login
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        user = {"email": form.get("email", [""])[0], "password": form.get("password", [""])[0]}
        if not all(user.values()):
            self.reply(400, {})
        elif user not in data["users"]:
            self.reply(401, {})
        else:
            token = secrets.token_hex(16)
            tokens.add(token)
            self.reply(200, {"token": token})

    def do_GET(self):  # /notifications
        url = urlsplit(self.path)
        before = parse_qs(url.query).get("before", [None])[0]
        if self.headers.get("Authorization", "")[len("Bearer "):] not in tokens:
            self.reply(401, {})
        else:
            older = [n for n in data["notifications"] if not before or n["post_time"] < before]
            older.sort(key=lambda n: n["post_time"], reverse=True)
            self.reply(200, {"data": older[:page_size]})


ThreadingHTTPServer(("localhost", port), Handler).serve_forever()

#!/usr/bin/env python3
"""Stand-in for the news server (its top-headlines call), which can't be reached here.

Serves GET /v2/top-headlines?country=..&sortBy=..&apiKey=.. on 127.0.0.1 from articles.json
beside this file, answering with the articles of the country asked for.
Usage: python3 server.py PORT. It stops when the process that started it ends (the build).
"""
import json
import os
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

ARTICLES = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "articles.json")))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path != "/v2/top-headlines":
            self.answer(404, {"status": "error", "code": "notFound", "message": "No such endpoint."})
        elif not query.get("apiKey"):
            self.answer(401, {"status": "error", "code": "apiKeyMissing",
                              "message": "Your API key is missing. Append it to the URL with the apiKey param."})
        else:
            articles = [a for a in ARTICLES if a["country"] == query.get("country", "").lower()]
            articles = [{k: v for k, v in a.items() if k != "country"} for a in articles]
            self.answer(200, {"status": "ok", "totalResults": len(articles), "articles": articles})

    def answer(self, code, body):
        data = json.dumps(body).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def stop_with_parent(parent):
    while os.getppid() == parent:
        time.sleep(0.5)
    os._exit(0)


if __name__ == "__main__":
    threading.Thread(target=stop_with_parent, args=(os.getppid(),), daemon=True).start()
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()

// The replacement of the app's REST server. Each route family registers its paths with `on`,
// which serves them under every prefix the app uses (/qzhv1.7, /api, /v1.7), for GET and POST.
'use strict';
const express = require('express');
const querystring = require('querystring');
const { fail } = require('./util');

const PREFIXES = ['qzhv1.7', 'api', 'v1.7'];

/** Reads a JSON or form body if there is one; an empty or unreadable body counts as none. */
function body(req, res, next) {
  let raw = '';
  req.setEncoding('utf8');
  req.on('data', c => (raw += c));
  req.on('end', () => {
    req.rawBody = raw;
    req.body = {};
    if (raw.trim()) {
      try {
        req.body = JSON.parse(raw);
      } catch (e) {
        req.body = querystring.parse(raw);
      }
    }
    next();
  });
}

module.exports = function (config) {
  const router = express.Router();
  router.use(body);
  const on = (paths, handler) => {
    for (const path of [].concat(paths)) {
      for (const prefix of PREFIXES) {
        router.all(`/${prefix}/${path}`, async (req, res) => {
          try {
            await handler(req, res);
          } catch (e) {
            console.error(`${req.method} ${req.originalUrl}:`, e);
            if (!res.headersSent) fail(res, 500, String(e && e.message ? e.message : e));
          }
        });
      }
    }
  };
  for (const family of ['sms', 'user', 'favourite', 'content', 'task', 'member', 'qna', 'test', 'college', 'pages', 'wechat']) {
    require('./' + family)(on, config, router);
  }
  return router;
};

// Helpers shared by the REST routes: the answer envelope, request parameters, the caller's
// Parse session, paging and small Parse query helpers (always with the master key).
'use strict';
const Parse = require('parse/node');

const M = { useMasterKey: true };

/** The envelope every answer uses: success, errorCode (200 when it worked), message, data. */
function ok(res, data, extra) {
  res.json(Object.assign({ success: true, errorCode: 200, message: 'ok', data: data === undefined ? {} : data }, extra || {}));
}

function fail(res, errorCode, message, extra) {
  res.json(Object.assign({ success: false, errorCode, message, data: null }, extra || {}));
}

/** A request parameter: query string, then body, then header. */
function p(req, name, dflt) {
  for (const src of [req.query, req.body]) {
    if (src && typeof src === 'object' && src[name] !== undefined && src[name] !== null) return String(src[name]);
  }
  const h = req.get(name);
  if (h !== undefined) return h;
  return dflt === undefined ? '' : dflt;
}

function pInt(req, name, dflt) {
  const v = parseInt(p(req, name, ''), 10);
  return isNaN(v) ? dflt : v;
}

/** The user whose session token the request carries (header or parameter "token"), or null. */
async function currentUser(req) {
  const token = req.get('token') || p(req, 'token') || req.get('X-Parse-Session-Token');
  if (!token) return null;
  const q = new Parse.Query(Parse.Session).equalTo('sessionToken', token).include('user');
  const session = await q.first(M);
  if (!session) return null;
  const exp = session.get('expiresAt');
  if (exp && exp < new Date()) return null;
  const user = session.get('user');
  if (!user) return null;
  const claimed = req.get('userId') || p(req, 'userId');
  if (claimed && claimed !== user.id) return null;
  return user;
}

/** The caller's user; answers 401 and returns null when the request has no valid session. */
async function requireUser(req, res) {
  const user = await currentUser(req);
  if (!user) fail(res, 401, '登录已失效，请重新登录');
  return user;
}

/** A page of a query: pageNo counted from `base` (0 or 1). */
async function page(query, pageNo, pageSize, base) {
  base = base || 0;
  pageSize = pageSize > 0 ? Math.min(pageSize, 100) : 10;
  pageNo = pageNo >= base ? pageNo : base;
  // (a filtered count: Postgres answers an unfiltered one with the planner's estimate)
  const total = await Parse.Query.and(query, new Parse.Query(query.className).exists('objectId')).count(M);
  query.skip((pageNo - base) * pageSize).limit(pageSize);
  const items = await query.find(M);
  return {
    items,
    page: { curPage: pageNo, pageSize, total, over: (pageNo - base + 1) * pageSize >= total },
  };
}

function iso(d) {
  return d instanceof Date ? d.toISOString() : d;
}

/** Day key (yyyy-mm-dd, local time) of a date. */
function dayKey(d) {
  d = d || new Date();
  const z = n => (n < 10 ? '0' : '') + n;
  return `${d.getFullYear()}-${z(d.getMonth() + 1)}-${z(d.getDate())}`;
}

async function byId(className, id) {
  if (!id) return null;
  try {
    return await new Parse.Query(className).get(id, M);
  } catch (e) {
    return null;
  }
}

function escapeRegex(s) {
  return String(s).replace(/[.*+?^${}()|[\]\\]/g, '\\$&');
}

module.exports = { Parse, M, ok, fail, p, pInt, currentUser, requireUser, page, iso, dayKey, byId, escapeRegex };

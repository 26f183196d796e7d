// Tests: the Holland interest test (questions HollandTopic {name, type r|i|a|s|e|c, sort}, type
// texts HollandType {code, name, describe}, results holland_type {userId, scores, code}), the
// personality result upload, and the occupational-values test (topics OccupationValueTopic
// {topicId, type}, value texts OccupationValueType {code, name, high, low}, results OccupationValueResult
// {userId, scores, top}). Results are computed from the answers sent.
'use strict';
const { Parse, M, ok, fail, p, pInt, requireUser, page, currentUser } = require('./util');
const beans = require('./beans');
const { favouriteIds } = require('./favourite');

const HOLLAND = ['r', 'i', 'a', 's', 'e', 'c'];
const VALUES = ['a', 'i', 'rec', 'rel', 's', 'w'];

async function lastHolland(userId) {
  return new Parse.Query('holland_type').equalTo('userId', userId).descending('createdAt').first(M);
}

async function hollandAnalysis(result) {
  const types = await new Parse.Query('HollandType').find(M);
  const byCode = {};
  for (const t of types) byCode[t.get('code')] = t;
  return String(result.get('code') || '').split('').map(c => byCode[c.toLowerCase()]).filter(Boolean)
    .map(t => ({ name: t.get('name'), describe: t.get('describe'), code: t.get('code') }));
}

async function lastValues(userId) {
  return new Parse.Query('OccupationValueResult').equalTo('userId', userId).descending('createdAt').first(M);
}

/** Occupations whose stored value codes (field "values") meet the result's top values, best first. */
function recommendQuery(top) {
  return new Parse.Query('Occupation').notEqualTo('active', false).containedIn('values', top).ascending('title');
}

async function valuesBean(r, req) {
  const types = await new Parse.Query('OccupationValueType').find(M);
  const scores = r.get('scores');
  const interpretation = types
    .sort((a, b) => scores[b.get('code')] - scores[a.get('code')])
    .map(t => ({ _id: t.id, name: t.get('name'), type: t.get('code'), result: scores[t.get('code')] >= 60 ? t.get('high') : t.get('low') }));
  const { items, page: pg } = await page(recommendQuery(r.get('top')), pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 10));
  const favs = await favouriteIds(r.get('userId'));
  return {
    OccupationValueResult: interpretation,
    OccupationValueSpiderDiagram: scores,
    isCheckOccupationValueTest: true,
    result: items.map(o => beans.occupation(o, favs.has(o.id))),
    pageResult: pg,
  };
}

module.exports = function (on) {
  // ---- Holland interest test ----
  on('new/holland/getHollandTopic', async (req, res) => {
    const list = await new Parse.Query('HollandTopic').ascending('sort').limit(1000).find(M);
    ok(res, list.map(t => ({ _id: t.id, name: t.get('name') })));
  });

  // Answers q1..qN (0..4) to the questions in order; each adds to its question's type.
  on('new/holland/addCalculateNew', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const topics = await new Parse.Query('HollandTopic').ascending('sort').limit(1000).find(M);
    const scores = { r: 0, i: 0, a: 0, s: 0, e: 0, c: 0 };
    const max = { r: 0, i: 0, a: 0, s: 0, e: 0, c: 0 };
    for (let k = 0; k < topics.length; k++) {
      const v = parseInt(p(req, 'q' + (k + 1)), 10);
      if (isNaN(v) || v < 0 || v > 4) return fail(res, 400, `第${k + 1}题未作答`);
      const t = topics[k].get('type');
      scores[t] += v;
      max[t] += 4;
    }
    for (const t of HOLLAND) scores[t] = max[t] ? Math.round((scores[t] * 100) / max[t]) : 0;
    const code = HOLLAND.slice().sort((x, y) => scores[y] - scores[x]).slice(0, 3).join('').toUpperCase();
    const r = new Parse.Object('holland_type');
    r.set({ userId: u.id, scores, code });
    r.setACL(new Parse.ACL(u));
    await r.save(null, M);
    ok(res, { code, spiderDiagram: scores });
  });

  // status 1 with the newest result (analysis and radar scores), or status 0 when not tested.
  on('new/holland/check_holland', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const r = await lastHolland(u.id);
    if (!r) return ok(res, [], { status: 0 });
    ok(res, await hollandAnalysis(r), { status: 1, spiderDiagram: r.get('scores'), code: r.get('code') });
  });

  // The personality the quiz computed on the device: one letter per question group, L (first
  // choice) or R (second), e.g. "LRRL".
  on('uploadInterestTestResult', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const result = p(req, 'result').trim().toUpperCase();
    if (!/^[LR]+$/.test(result)) return fail(res, 400, '测试结果不正确');
    const r = new Parse.Object('PersonalityResult');
    r.set({ userId: u.id, result });
    r.setACL(new Parse.ACL(u));
    await r.save(null, M);
    ok(res, {});
  });

  // ---- occupational values ----
  on('checkOccupationValueGuide', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const g = await new Parse.Query('OccupationValueGuide').equalTo('userId', u.id).first(M);
    ok(res, { isOccupationValueGuide: !!g });
  });

  on('addOccupationValueGuide', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    if (!(await new Parse.Query('OccupationValueGuide').equalTo('userId', u.id).first(M))) {
      const g = new Parse.Object('OccupationValueGuide');
      g.set({ userId: u.id });
      g.setACL(new Parse.ACL());
      await g.save(null, M);
    }
    ok(res, { isOccupationValueGuide: true });
  });

  // The body lists the topics (id, satisfaction 5 = agree most .. 1 = disagree most); each value's
  // score is the mean agreement of its topics (OccupationValueTopic id -> type), 0..100.
  on('addOccupationValueResult', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const list = Array.isArray(req.body) ? req.body : [];
    if (!list.length) return fail(res, 400, '请完成全部题目');
    const topics = await new Parse.Query('OccupationValueTopic').limit(1000).find(M);
    const typeOf = {};
    for (const t of topics) typeOf[t.get('topicId')] = t.get('type');
    const sum = {}, n = {};
    for (const item of list) {
      const s = parseInt(item.satisfaction, 10);
      if (!(s >= 1 && s <= 5)) return fail(res, 400, '请完成全部题目');
      const id = parseInt(item.id, 10);
      const type = typeOf[id];
      if (!type) return fail(res, 400, `题目${item.id}不存在`);
      sum[type] = (sum[type] || 0) + (s - 1) * 25;
      n[type] = (n[type] || 0) + 1;
    }
    const scores = {};
    for (const v of VALUES) scores[v] = n[v] ? Math.round(sum[v] / n[v]) : 0;
    const top = VALUES.slice().sort((x, y) => scores[y] - scores[x]).slice(0, 2);
    const r = new Parse.Object('OccupationValueResult');
    r.set({ userId: u.id, scores, top });
    r.setACL(new Parse.ACL());
    await r.save(null, M);
    ok(res, await valuesBean(r, req));
  });

  on('checkOccupationValueTest', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const r = await lastValues(u.id);
    if (!r) return ok(res, { isCheckOccupationValueTest: false });
    ok(res, await valuesBean(r, req));
  });

  // With pageNo: a page of the occupations the values result recommends (OccupationResultBean).
  // Without: the home page's recommendations, from the interest result, else the values result,
  // else the newest occupations.
  on('getRecommendOccupation', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    if (p(req, 'pageNo') !== '') {
      const r = await lastValues(u.id);
      if (!r) return fail(res, 404, '还没有职业价值观测试结果');
      const bean = await valuesBean(r, req);
      return ok(res, { result: bean.result, pageResult: bean.pageResult, isCheckOccupationValueTest: true });
    }
    const favs = await favouriteIds(u.id);
    const h = await lastHolland(u.id);
    let list = [];
    if (h) {
      list = await new Parse.Query('Occupation').notEqualTo('active', false)
        .containedIn('holland_code', String(h.get('code')).split('')).limit(6).find(M);
    }
    if (!list.length) {
      const r = await lastValues(u.id);
      if (r) list = await recommendQuery(r.get('top')).limit(6).find(M);
    }
    if (!list.length) list = await new Parse.Query('Occupation').notEqualTo('active', false).descending('createdAt').limit(6).find(M);
    ok(res, list.map(o => beans.occupation(o, favs.has(o.id))));
  });
};

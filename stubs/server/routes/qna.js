// Questions and answers (classes Asking {question, keyword, userId, checkQuestion} and
// Answer {askingId, userId, content}); topics (class Keyword {name}).
'use strict';
const { Parse, M, ok, fail, p, pInt, currentUser, requireUser, page, byId } = require('./util');
const beans = require('./beans');

module.exports = function (on) {
  // Newest questions for the home page.
  on('biz/asking/getAsking', async (req, res) => {
    const list = await new Parse.Query('Asking').descending('createdAt').limit(pInt(req, 'pageSize', 10)).find(M);
    const out = [];
    for (const a of list) out.push(await beans.asking(a));
    ok(res, out);
  });

  // A page of the questions, newest first (the Q&A tab).
  on('biz/asking/getAskingPage', async (req, res) => {
    const q = new Parse.Query('Asking').descending('createdAt');
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 10));
    const result = [];
    for (const a of items) result.push(await beans.asking(a));
    ok(res, { result, pageResult: pg });
  });

  // A question with a page of its answers, newest first.
  on('biz/answer/getAnswerPage', async (req, res) => {
    const a = await byId('Asking', p(req, 'askingId'));
    if (!a) return fail(res, 404, '问题不存在');
    const q = new Parse.Query('Answer').equalTo('askingId', a.id).descending('createdAt');
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 1), pInt(req, 'pageSize', 15), 1);
    const bean = await beans.asking(a);
    bean.answerList = [];
    for (const x of items) bean.answerList.push(await beans.answer(x));
    bean.page = pg;
    // the asker has now seen every answer (my questions count the newer ones as new replies)
    const u = await currentUser(req);
    if (u && u.id === a.get('userId') && a.get('answersSeen') !== bean.answerCount) {
      a.set('answersSeen', bean.answerCount);
      await a.save(null, M);
    }
    ok(res, bean);
  });

  on('biz/answer/addAnswer', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const a = await byId('Asking', p(req, 'askingId'));
    const content = p(req, 'content').trim();
    if (!a) return fail(res, 404, '问题不存在');
    if (!content) return fail(res, 400, '回答不能为空');
    const x = new Parse.Object('Answer');
    x.set({ askingId: a.id, userId: u.id, content });
    await x.save(null, M);
    ok(res, await beans.answer(x));
  });

  on(['biz/asking/addAsking', 'addAsking'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const question = p(req, 'question').trim();
    if (!question) return fail(res, 400, '问题不能为空');
    const a = new Parse.Object('Asking');
    // the app sends the topic's id; the question keeps the topic's name
    const k = await byId('Keyword', p(req, 'keyword'));
    a.set({ question, keyword: k ? k.get('name') : p(req, 'keyword'), userId: u.id, checkQuestion: 0 });
    await a.save(null, M);
    ok(res, await beans.asking(a));
  });

  on('biz/asking/getUserAskingPage', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const q = new Parse.Query('Asking').equalTo('userId', u.id).descending('createdAt');
    const { items } = await page(q, pInt(req, 'pageNo', 1), pInt(req, 'pageSize', 15), 1);
    const out = [];
    for (const a of items) {
      const b = await beans.asking(a);
      const seen = a.get('answersSeen') || 0;
      b.newAnswerCount = Math.max(0, b.answerCount - seen);
      out.push(b);
    }
    ok(res, out);
  });

  on('biz/answer/getUserAnswerPage', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const q = new Parse.Query('Answer').equalTo('userId', u.id).descending('createdAt');
    const { items } = await page(q, pInt(req, 'pageNo', 1), pInt(req, 'pageSize', 15), 1);
    const out = [];
    for (const x of items) {
      const a = await byId('Asking', x.get('askingId'));
      const b = Object.assign(a ? await beans.asking(a) : {}, await beans.answer(x));
      b.askingId = x.get('askingId');
      out.push(b);
    }
    ok(res, out);
  });

  on('biz/keyword/get_all_keyword', async (req, res) => {
    const list = await new Parse.Query('Keyword').ascending('sort').limit(1000).find(M);
    ok(res, list.map(k => ({ _id: k.id, name: k.get('name') })));
  });
};

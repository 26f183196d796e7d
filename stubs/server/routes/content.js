// Content: occupations (class Occupation, detail sections stored in its fields course,
// occupationInfo, develop, become, peculiarity), occupation categories (OccupationMenu), browsing
// history (BrowsingHistory), majors (Professional), universities (School), articles (Article),
// home banners (Banner), partners (Partner), services (ServiceRecommendation, ConsultTopic,
// Questionnaire) and app versions (AppVersion).
'use strict';
const { Parse, M, ok, fail, p, pInt, currentUser, requireUser, page, byId, escapeRegex } = require('./util');
const beans = require('./beans');
const { favouriteIds } = require('./favourite');

const activeOccupations = () => new Parse.Query('Occupation').notEqualTo('active', false);

async function occupationList(list, user) {
  const favs = await favouriteIds(user && user.id);
  return list.map(o => beans.occupation(o, favs.has(o.id)));
}

/** Views per occupation, from everyone's browsing history. */
async function viewCounts() {
  const rows = await new Parse.Query('BrowsingHistory').equalTo('type', 'Occupation').limit(10000).find(M);
  const n = {};
  for (const r of rows) n[r.get('targetId')] = (n[r.get('targetId')] || 0) + (r.get('views') || 1);
  return n;
}

async function hot(limit) {
  const all = await activeOccupations().limit(10000).find(M);
  const views = await viewCounts();
  all.sort((a, b) => (views[b.id] || 0) + (b.get('hot') || 0) - ((views[a.id] || 0) + (a.get('hot') || 0)));
  return all.slice(0, limit);
}

function searchQuery(className, fields, keyword) {
  const rx = escapeRegex(keyword);
  return Parse.Query.or(...fields.map(f => new Parse.Query(className).matches(f, rx, 'i')));
}

const SECTIONS = {
  getVocationalCourse: 'course',
  getOccupation: 'occupationInfo',
  getOccupationDevelop: 'develop',
  getOccupationBecome: 'become',
  getOccupationPeculiarity: 'peculiarity',
};

module.exports = function (on) {
  // ---- occupations ----
  on('occupation/get_hot_occupation', async (req, res) => {
    ok(res, await occupationList(await hot(pInt(req, 'pageSize', 6)), await currentUser(req)));
  });

  on('occupation/get_new_occupation', async (req, res) => {
    const list = await activeOccupations().descending('createdAt').limit(pInt(req, 'pageSize', 6)).find(M);
    ok(res, await occupationList(list, await currentUser(req)));
  });

  // The categories (an OccupationBean each: id, name, image).
  on('getOccupationMenuAll', async (req, res) => {
    const menus = await new Parse.Query('OccupationMenu').ascending('sort').limit(1000).find(M);
    ok(res, menus.map(m => ({ id: m.get('code'), _id: m.get('code'), name: m.get('name'), title: m.get('name'), image: m.get('image') || '', type: 'menu' })));
  });

  // A page of one category's occupations.
  on('getOccupationMenu', async (req, res) => {
    const q = activeOccupations().equalTo('menu', p(req, 'id')).ascending('title');
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 10));
    const list = await occupationList(items, await currentUser(req));
    ok(res, { occupationVoList: list, result: list, page: pg });
  });

  // Occupations of a category (all when _id is empty), for the comparison picker.
  on('biz/occupation_menu/get_occupation_menu', async (req, res) => {
    const q = activeOccupations().ascending('title').limit(10000);
    if (p(req, '_id')) q.equalTo('menu', p(req, '_id'));
    ok(res, await occupationList(await q.find(M), await currentUser(req)));
  });

  on('getOccupationSearch', async (req, res) => {
    const keyword = p(req, 'keyword').trim();
    if (!keyword) return fail(res, 400, '请输入关键词');
    const q = searchQuery('Occupation', ['title', 'description', 'tag'], keyword).notEqualTo('active', false).ascending('title');
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 10));
    ok(res, { result: await occupationList(items, await currentUser(req)), page: pg });
  });

  on('getOccupationIntroduction', async (req, res) => {
    const o = await byId('Occupation', p(req, 'id'));
    if (!o) return fail(res, 404, '职业不存在');
    const [bean] = await occupationList([o], await currentUser(req));
    bean.isFree = !!o.get('isFree');
    ok(res, bean);
  });

  for (const [name, field] of Object.entries(SECTIONS)) {
    on(name, async (req, res) => {
      const o = await byId('Occupation', p(req, 'id'));
      if (!o) return fail(res, 404, '职业不存在');
      const section = o.get(field);
      if (section === undefined) return fail(res, 404, '暂无数据');
      ok(res, { result: section, isCheckFree: !!o.get('isFree') });
    });
  }

  // Records that the user looked at an occupation or a major (one row per item, counting views).
  on('addOccupationBrowsingHistory', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const id = p(req, 'id');
    const occ = await byId('Occupation', id);
    const type = occ ? 'Occupation' : (await byId('Professional', id)) ? 'Profession' : null;
    if (!type) return fail(res, 404, '内容不存在');
    let h = await new Parse.Query('BrowsingHistory').equalTo('userId', u.id).equalTo('targetId', id).first(M);
    if (!h) {
      h = new Parse.Object('BrowsingHistory');
      h.set({ userId: u.id, targetId: id, type, views: 0 });
      h.setACL(new Parse.ACL());
    }
    h.increment('views');
    h.set('lastViewed', new Date());
    await h.save(null, M);
    ok(res, {});
  });

  on('getOccupationBrowsingHistory', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const q = new Parse.Query('BrowsingHistory').equalTo('userId', u.id).equalTo('type', 'Occupation').descending('lastViewed');
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 10));
    const occs = await new Parse.Query('Occupation').containedIn('objectId', items.map(h => h.get('targetId'))).find(M);
    const byObj = {};
    for (const o of occs) byObj[o.id] = o;
    const pairs = items.map(h => [h, byObj[h.get('targetId')]]).filter(x => x[1]);
    const list = await occupationList(pairs.map(x => x[1]), u);
    pairs.forEach((x, i) => (list[i].collectionTime = x[0].get('lastViewed').toISOString()));
    ok(res, { result: list, page: pg });
  });

  // ---- majors ----
  const majors = () => new Parse.Query('Professional');
  async function majorList(list, user) {
    const favs = await favouriteIds(user && user.id);
    return list.map(m => beans.profession(m, favs.has(m.id)));
  }

  on('biz/professional/get_all_professional', async (req, res) => {
    const list = await majors().ascending('study_category').addAscending('name').limit(pInt(req, 'pageSize', 10)).find(M);
    ok(res, await majorList(list, await currentUser(req)));
  });

  on(['getProfessionalInfo', 'biz/professional/get_professional'], async (req, res) => {
    const m = await byId('Professional', p(req, 'id') || p(req, '_id'));
    if (!m) return fail(res, 404, '专业不存在');
    ok(res, (await majorList([m], await currentUser(req)))[0]);
  });

  const majorSection = field => async (req, res) => {
    const m = await byId('Professional', p(req, 'id'));
    if (!m) return fail(res, 404, '专业不存在');
    ok(res, m.get(field) || {});
  };
  on('getProfessionalIntroduce', majorSection('introduce'));
  on('getProfessionalChoose', majorSection('choose'));

  // Employment: the stored figures plus the occupations that name this major.
  on('getProfessionalEmployment', async (req, res) => {
    const m = await byId('Professional', p(req, 'id'));
    if (!m) return fail(res, 404, '专业不存在');
    const e = Object.assign({}, m.get('employment') || {});
    const occs = await activeOccupations().containedIn('professions', [m.get('name')]).limit(50).find(M);
    e.occupationVos = await occupationList(occs, await currentUser(req));
    ok(res, e);
  });

  // The three levels of major categories: education level > study category > subject category.
  on('biz/professional/get_all_three_professional_menu', async (req, res) => {
    const all = await majors().limit(10000).find(M);
    const tree = {};
    for (const m of all) {
      const a = m.get('education_level') || '', b = m.get('study_category') || '', c = m.get('subject_category') || '';
      tree[a] = tree[a] || {};
      tree[a][b] = tree[a][b] || new Set();
      tree[a][b].add(c);
    }
    ok(res, Object.keys(tree).map(a => ({
      name: a,
      children: Object.keys(tree[a]).map(b => ({ name: b, children: [...tree[a][b]].map(c => ({ name: c })) })),
    })));
  });

  on('biz/professional/getProfessionalList', async (req, res) => {
    const q = majors().ascending('name');
    if (p(req, 'subject_category')) q.equalTo('subject_category', p(req, 'subject_category'));
    const { items } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 10));
    ok(res, await majorList(items, await currentUser(req)));
  });

  on('biz/professional/get_all_professional_name', async (req, res) => {
    const name = p(req, 'name').trim();
    if (!name) return ok(res, []);
    const list = await searchQuery('Professional', ['name', 'subject_category', 'study_category'], name).ascending('name').limit(50).find(M);
    ok(res, await majorList(list, await currentUser(req)));
  });

  // ---- universities ----
  const schools = () => new Parse.Query('School');
  async function schoolList(list, user) {
    const favs = await favouriteIds(user && user.id);
    return list.map(s => beans.school(s, favs.has(s.id)));
  }

  on('getListPage', async (req, res) => {
    const q = schools().ascending('rank').addAscending('name');
    if (p(req, 'region')) q.equalTo('region', p(req, 'region'));
    if (p(req, 'level')) q.equalTo('level', p(req, 'level'));
    if (p(req, 'type')) q.equalTo('type', p(req, 'type'));
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 20));
    ok(res, { datas: await schoolList(items, await currentUser(req)), page: pg });
  });

  on('searchListPage', async (req, res) => {
    const key = p(req, 'key').trim();
    if (!key) return fail(res, 400, '请输入关键词');
    const q = searchQuery('School', ['name', 'location', 'region'], key).ascending('name');
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 20));
    ok(res, { datas: await schoolList(items, await currentUser(req)), page: pg });
  });

  for (const name of ['getAcademyInfo', 'getAcademySynopsis', 'getAcademyTop', 'getAcademyEmployment']) {
    on(name, async (req, res) => {
      const key = p(req, 'name');
      const s = await schools().equalTo('name', key).first(M);
      if (!s) return fail(res, 404, '院校不存在');
      ok(res, (await schoolList([s], await currentUser(req)))[0]);
    });
  }

  // Schools with admissions in a subject category, in tiers by rank: A (top 3), B (top 10), C.
  on('biz/school/getSchoolInfo', async (req, res) => {
    const majorList = await majors().equalTo('subject_category', p(req, 'subject_name')).limit(1000).find(M);
    const rows = await new Parse.Query('ProfessionScore').containedIn('professionalId', majorList.map(m => m.id)).limit(10000).find(M);
    const list = await schools().containedIn('name', rows.map(r => r.get('school'))).ascending('rank').find(M);
    const out = await schoolList(list, await currentUser(req));
    out.forEach(s => (s.type = s.rank <= 3 ? 'A' : s.rank <= 10 ? 'B' : 'C'));
    ok(res, out);
  });

  on('isHaveAcademy', async (req, res) => {
    const s = await schools().equalTo('name', p(req, 'name')).first(M);
    ok(res, { haveAcademy: !!s, isHaveAcademy: !!s });
  });

  // ---- articles ----
  async function library(req, category) {
    const q = new Parse.Query('Article').descending('createdAt');
    if (category) q.equalTo('category', category);
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 20));
    const list = items.map(a => ({
      id: a.id,
      listTitle: a.get('category') || '',
      title: a.get('title') || '',
      time: a.createdAt.toISOString().slice(0, 10),
      url: a.get('link') || '',
      imageUrl: a.get('image') || '',
    }));
    const tops = pg.curPage === 0
      ? (await new Parse.Query('Article').equalTo('top', true).descending('createdAt').limit(5).find(M)).map(a => ({
        title: a.get('title') || '', imageUrl: a.get('image') || '', describe: a.get('describe') || '', url: a.get('link') || '', id: a.id,
      }))
      : [];
    return { list, page: pg, topList: tops };
  }
  on('getArticlePage', async (req, res) => ok(res, await library(req, p(req, 'category'))));
  on('getArticlePageNew', async (req, res) => ok(res, await library(req, '')));

  // ---- home ----
  on('image/get_all_image', async (req, res) => {
    const list = await new Parse.Query('Banner').ascending('sort').limit(100).find(M);
    ok(res, list.map(b => Object.assign(beans.plain(b), { _id: b.id })));
  });

  const partners = async () => (await new Parse.Query('Partner').ascending('sort').limit(100).find(M)).map(x => ({ imageUrl: x.get('imageUrl') || '', name: x.get('name') || '', _id: x.id }));
  on('getPartnersInfo', async (req, res) => ok(res, await partners()));
  // A random choice of up to four partners.
  on('getRandomPartners', async (req, res) => {
    const all = await partners();
    for (let i = all.length - 1; i > 0; i--) {
      const j = Math.floor(Math.random() * (i + 1));
      [all[i], all[j]] = [all[j], all[i]];
    }
    ok(res, all.slice(0, 4));
  });

  // The newest version for the platform, when it is newer than the one the app runs.
  on('getAppUpdate', async (req, res) => {
    const v = await new Parse.Query('AppVersion').equalTo('platform', p(req, 'platform') || 'Android').descending('createdAt').first(M);
    const cmp = (a, b) => {
      const x = String(a).split('.').map(Number), y = String(b).split('.').map(Number);
      for (let i = 0; i < Math.max(x.length, y.length); i++) if ((x[i] || 0) !== (y[i] || 0)) return (x[i] || 0) - (y[i] || 0);
      return 0;
    };
    if (!v || cmp(v.get('version'), p(req, 'version') || '0') <= 0) return ok(res, { status: '', version: p(req, 'version') });
    ok(res, { status: v.get('force') ? '强制升级' : '建议升级', version: v.get('version'), describe: String(v.get('describe') || '').split('\n'), download_url: v.get('download_url') || '' });
  });

  // ---- services ----
  on('biz/recommendationService/getRecommendationServiceList', async (req, res) => {
    const list = await new Parse.Query('ServiceRecommendation').ascending('sort').find(M);
    ok(res, list.map(s => ({ _id: s.id, serviceName: s.get('serviceName') || '', image: s.get('image') || '', url: s.get('url') || '' })));
  });

  on('biz/consult/getConsultTopicList', async (req, res) => {
    const list = await new Parse.Query('ConsultTopic').equalTo('serviceId', p(req, 'serviceId')).ascending('sort').find(M);
    ok(res, list.map(t => ({ _id: t.id, name: t.get('name') })));
  });

  // The answers q1..qN of an enquiry about a service.
  on('biz/question/addQuestionnaireInfo', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const service = await byId('ServiceRecommendation', p(req, 'serviceId'));
    if (!service) return fail(res, 404, '服务不存在');
    const answers = [];
    for (let i = 1; p(req, 'q' + i) !== ''; i++) answers.push(p(req, 'q' + i));
    if (!answers.length) return fail(res, 400, '请填写问卷');
    const q = new Parse.Object('Questionnaire');
    q.set({ userId: u.id, serviceId: service.id, answers });
    q.setACL(new Parse.ACL());
    await q.save(null, M);
    ok(res, { _id: q.id });
  });
};

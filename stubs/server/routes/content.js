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

/** The recommended majors of a "become" section, each with the _id of the major of that name (opens its page). */
async function withMajorIds(section) {
  const list = (section && section.professionalArrayList) || [];
  const names = list.filter(m => m && !m._id && m.name).map(m => m.name);
  if (!names.length) return section;
  const majors = await new Parse.Query('Professional').containedIn('name', names).limit(1000).find(M);
  const byName = {};
  for (const m of majors) byName[m.get('name')] = m;
  const professionalArrayList = list.map(m => (m && !m._id && byName[m.name]) ? Object.assign({}, m, { _id: byName[m.name].id }) : m);
  return Object.assign({}, section, { professionalArrayList });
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

  // A page of one category's occupations (all of them for the "全部" tab, whose id is empty).
  on('getOccupationMenu', async (req, res) => {
    const q = activeOccupations().ascending('title');
    if (p(req, 'id')) q.equalTo('menu', p(req, 'id'));
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 10));
    // The app sends no session here, only userId, for the follow state of each row.
    const viewer = (await currentUser(req)) || (p(req, 'userId') ? { id: p(req, 'userId') } : null);
    const list = await occupationList(items, viewer);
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
      let section = o.get(field);
      if (section === undefined) return fail(res, 404, '暂无数据');
      if (field === 'become') section = await withMajorIds(section);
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

  // The major library's menu: study categories (oneLevels), their subject categories (professionalVo1s)
  // and the majors (professionalVo2s), with ids that stay the same between calls.
  on('biz/professional/get_all_three_professional_menu', async (req, res) => {
    const all = await majors().ascending('study_category').addAscending('subject_category').addAscending('name').limit(10000).find(M);
    const oneLevels = [], professionalVo1s = [], seen = new Set();
    for (const m of all) {
      const b = m.get('study_category') || '', c = m.get('subject_category') || '';
      if (!seen.has('1/' + b)) {
        seen.add('1/' + b);
        oneLevels.push({ _id: 'study/' + b, study_category: b });
      }
      if (!seen.has('2/' + b + '/' + c)) {
        seen.add('2/' + b + '/' + c);
        professionalVo1s.push({ _id: 'subject/' + b + '/' + c, subject_category: c, study_category: b });
      }
    }
    const professionalVo2s = all.map(m => ({ _id: m.id, name: m.get('name') || '', subject_category: m.get('subject_category') || '', study_category: m.get('study_category') || '' }));
    ok(res, { oneLevels, professionalVo1s, professionalVo2s });
  });

  // A page (pageNo from 1) of the majors in a subject category (all when it is empty): rows and total.
  on('biz/professional/getProfessionalList', async (req, res) => {
    const q = majors().ascending('name');
    if (p(req, 'subject_category')) q.equalTo('subject_category', p(req, 'subject_category'));
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 1), pInt(req, 'pageSize', 10), 1);
    ok(res, { rows: await majorList(items, await currentUser(req)), total: pg.total });
  });

  on('biz/professional/get_all_professional_name', async (req, res) => {
    const name = p(req, 'name').trim();
    if (!name) return ok(res, []);
    const list = await searchQuery('Professional', ['name', 'subject_category', 'study_category'], name).ascending('name').limit(50).find(M);
    // the search result list reads the degrees as a list
    const out = await majorList(list, await currentUser(req));
    out.forEach(m => (m.education_level = [].concat(m.education_level || [])));
    ok(res, out);
  });

  // ---- universities ----
  const schools = () => new Parse.Query('School');
  async function schoolList(list, user) {
    const favs = await favouriteIds(user && user.id);
    return list.map(s => beans.school(s, favs.has(s.id)));
  }

  on('getListPage', async (req, res) => {
    // 全部 (all) or nothing leaves a filter off; the level list offers 本科 / 专科 (education_level).
    const f = name => (p(req, name) === '全部' ? '' : p(req, name));
    let q = schools();
    if (f('level')) q = Parse.Query.or(schools().containsAll('level', [f('level')]), schools().equalTo('education_level', f('level')));
    q.ascending('rank').addAscending('name');
    if (f('region')) q.equalTo('region', f('region'));
    if (f('type')) q.equalTo('type', f('type'));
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
  // A page of articles (LibraryBean keys) and, on the first page, the category menu: one entry per
  // category, newest first, with the image of its newest article and its number of articles.
  async function library(req, category) {
    const q = new Parse.Query('Article').descending('createdAt');
    if (category) q.equalTo('category', category);
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 20));
    const result = items.map(a => ({
      _id: a.id,
      full_title: a.get('full_title') || a.get('title') || '',
      title: a.get('title') || '',
      _created_at: a.createdAt.toISOString().slice(0, 10),
      article: a.get('article') || '',
      image: a.get('image') || '',
    }));
    const menu = [];
    if (pg.curPage === 0 && !category) {
      const byCategory = new Map();
      for (const a of await new Parse.Query('Article').descending('createdAt').limit(1000).find(M)) {
        const c = a.get('category');
        if (!c) continue;
        if (!byCategory.has(c)) byCategory.set(c, { category: c, image: a.get('image') || '', count: 0 });
        byCategory.get(c).count++;
      }
      for (const m of byCategory.values()) menu.push({ category: m.category, image: m.image, describe: `${m.count}篇文章` });
    }
    return { result, pageResult: pg, articleMenu: menu };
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

// College-entrance assistant: the user's exam score (UserScore {userId, firstChoice, secondChoice,
// score, ranking}) and its ranking (ScoreSegment {firstChoice, score, ranking}: the ranking at a
// score, between segments by interpolation); admission data per school (SchoolScore {school,
// province, year, artsSciences, batch, score, ranking}) and per major (ProfessionScore {school,
// profession, professionalId, province, year, artsSciences, batch, lowestMark, averageScore,
// theMinimumNumber, enrollmentNumber, schoolSystem}); mock application tables (VolunteerTable);
// subject-combination queries (majors' first_subject / second_subject, CourseSelectionUse).
'use strict';
const { Parse, M, ok, fail, p, pInt, requireUser, page, byId, escapeRegex } = require('./util');
const beans = require('./beans');
const { favouriteIds } = require('./favourite');

const FREE_COURSE_QUERIES = 3; // subject-combination queries without membership

async function userScore(userId) {
  return new Parse.Query('UserScore').equalTo('userId', userId).descending('updatedAt').first(M);
}

/** The ranking at a score: the stored segments, interpolated in between. */
async function rankingOf(firstChoice, score) {
  const segs = await new Parse.Query('ScoreSegment').equalTo('firstChoice', firstChoice).ascending('score').limit(1000).find(M);
  if (!segs.length) return 0;
  let lo = null, hi = null;
  for (const s of segs) {
    if (s.get('score') <= score) lo = s;
    if (s.get('score') >= score && !hi) hi = s;
  }
  if (!lo) return hi.get('ranking');
  if (!hi) return lo.get('ranking');
  if (hi.get('score') === lo.get('score')) return lo.get('ranking');
  const t = (score - lo.get('score')) / (hi.get('score') - lo.get('score'));
  return Math.round(lo.get('ranking') + t * (hi.get('ranking') - lo.get('ranking')));
}

function isVip(u) {
  const e = u.get('membershipExpiration');
  return !!(e && e > new Date());
}

async function courseCount(u) {
  const used = await new Parse.Query('CourseSelectionUse').equalTo('userId', u.id).count(M);
  return Math.max(0, FREE_COURSE_QUERIES - used);
}

/** 冲 when the score is up to 20 below the school's line, 稳 up to 15 above, 保 beyond that. */
function riskOf(score, line) {
  const d = score - line;
  if (d < -20) return null;
  if (d < 0) return '冲';
  if (d <= 15) return '稳';
  return '保';
}

/** Each school's newest admission line in a batch (optionally only in the regions given). */
async function schoolLines(batch, regions) {
  const q = new Parse.Query('SchoolScore').limit(10000).descending('year');
  if (batch) q.startsWith('batch', batch); // the app sends 本科 / 专科, the data says 本科批 / 专科批
  const rows = await q.find(M);
  const lines = {};
  for (const r of rows) if (!lines[r.get('school')]) lines[r.get('school')] = r;
  const names = Object.keys(lines);
  const sq = new Parse.Query('School').containedIn('name', names).limit(10000);
  const regionList = (regions || '').split(',').filter(r => r && r !== ALL);
  if (regionList.length) sq.containedIn('region', regionList);
  const schools = await sq.find(M);
  return schools.map(s => ({ school: s, line: lines[s.get('name')] }));
}

async function majorsOfSchool(name, batch) {
  const q = new Parse.Query('ProfessionScore').equalTo('school', name).descending('year').limit(1000);
  if (batch) q.startsWith('batch', batch);
  const rows = await q.find(M);
  const majors = await new Parse.Query('Professional').containedIn('objectId', rows.map(r => r.get('professionalId')).filter(Boolean)).limit(1000).find(M);
  const categoryOf = {};
  for (const m of majors) categoryOf[m.id] = m.get('study_category');
  const seen = {};
  return rows.filter(r => !seen[r.get('profession')] && (seen[r.get('profession')] = true)).map(r => ({
    name: r.get('profession'),
    category: categoryOf[r.get('professionalId')] || '',
    _id: r.get('professionalId') || r.id,
    lowestMark: r.get('lowestMark') || 0,
    enrollmentNumber: r.get('enrollmentNumber') || 0,
    ranking: r.get('theMinimumNumber') || 0,
    enrollmentYear: String(r.get('year')),
    lowestRankingYear: String(r.get('year')),
  }));
}

/** The profession filter: a major's name part or its category (学科门类 such as 工学); 全部 or none passes all. */
const ALL = '全部';
const fits = (m, profession) => !profession || profession === ALL || m.name.includes(profession) || m.category === profession;

const distinct = (rows, key) => [...new Set(rows.map(r => r.get(key)).filter(v => v !== undefined && v !== null && v !== ''))].map(String);

module.exports = function (on) {
  // ---- the user's score ----
  const scoreBean = s => ({ _id: s.id, firstChoice: s.get('firstChoice'), recleaning1: (s.get('secondChoice') || '').split(',')[0] || '', recleaning2: (s.get('secondChoice') || '').split(',')[1] || '', score: s.get('score'), ranking: s.get('ranking') });

  on(['getUserCourseScoreInfo'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const s = await userScore(u.id);
    if (!s) return fail(res, 404, '还没有填写成绩');
    ok(res, scoreBean(s));
  });

  // The score for the home page and the assistant (MockScoreBean).
  on('biz/event/getEven', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const s = await userScore(u.id);
    if (!s) return ok(res, { course: '', score: 0, ranking: 0 });
    ok(res, { _id: s.id, course: [s.get('firstChoice'), s.get('secondChoice')].filter(Boolean).join(','), score: s.get('score'), ranking: s.get('ranking') });
  });

  on('getRanking', async (req, res) => {
    const score = pInt(req, 'score', -1);
    if (score < 0 || score > 750) return fail(res, 400, '分数不正确');
    const ranking = await rankingOf(p(req, 'firstChoice'), score);
    if (!ranking) return fail(res, 404, '暂无位次数据');
    ok(res, { ranking });
  });

  const saveScore = update => async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const score = pInt(req, 'score', -1), ranking = pInt(req, 'ranking', -1);
    const first = p(req, 'firstChoice'), second = p(req, 'secondChoice');
    if (!first || second.split(',').filter(Boolean).length !== 2 || score <= 0 || score > 750 || ranking <= 0) {
      return fail(res, 400, '请完整填写选科、分数和位次');
    }
    let s = update ? await byId('UserScore', p(req, 'id')) : null;
    if (update && (!s || s.get('userId') !== u.id)) return fail(res, 404, '成绩记录不存在');
    if (!s) {
      s = new Parse.Object('UserScore');
      s.setACL(new Parse.ACL());
    }
    s.set({ userId: u.id, firstChoice: first, secondChoice: second, score, ranking });
    await s.save(null, M);
    ok(res, {});
  };
  on('saveUserScore', saveScore(false));
  on('updateUserScore', saveScore(true));

  // ---- one school's admission data ----
  const filters = req => {
    const f = { school: p(req, 'name') };
    for (const k of ['province', 'artsSciences', 'batch']) if (p(req, k)) f[k] = p(req, k);
    if (p(req, 'year')) f.year = parseInt(p(req, 'year'), 10);
    return f;
  };
  const where = (cls, f) => {
    const q = new Parse.Query(cls).limit(1000);
    for (const k of Object.keys(f)) q.equalTo(k, f[k]);
    return q;
  };

  on('getAcademyCalendarYearScores', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const rows = await where('SchoolScore', filters(req)).descending('year').find(M);
    ok(res, rows.map(r => ({ admission: String(r.get('year')), admissionsNote: r.get('batch') || '', castArchivesPoints: String(r.get('score')), theLowestRanking: String(r.get('ranking') || '') })));
  });

  on('getAcademyChineseCalendar', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const rows = await where('ProfessionScore', filters(req)).ascending('profession').find(M);
    ok(res, rows.map(r => ({ _id: r.get('professionalId') || r.id, name: r.get('profession'), averageScore: r.get('averageScore') || 0, lowestMark: r.get('lowestMark') || 0, theMinimumNumber: r.get('theMinimumNumber') || 0 })));
  });

  on('getAcademyProfessionalAdmissions', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const rows = await where('ProfessionScore', filters(req)).ascending('profession').find(M);
    ok(res, rows.map(r => ({ name: r.get('profession'), schoolSystem: r.get('schoolSystem') || '', admissions: String(r.get('enrollmentNumber') || 0), professionalId: r.get('professionalId') || '', isProfessional: !!r.get('professionalId') })));
  });

  // Which admission tables the school has, and the filter values each offers.
  on('isAcademyAdmissions', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const name = p(req, 'name');
    const s = await new Parse.Query('SchoolScore').equalTo('school', name).limit(1000).find(M);
    const ps = await new Parse.Query('ProfessionScore').equalTo('school', name).limit(1000).find(M);
    const planned = ps.filter(r => r.get('enrollmentNumber'));
    const years = rows => distinct(rows, 'year').sort().reverse();
    ok(res, {
      name,
      isCalendarYearScores: s.length > 0,
      calendarYearScoresProvince: distinct(s, 'province'),
      calendarYearScoresVintage: years(s),
      calendarYearScoresArtsSciences: distinct(s, 'artsSciences'),
      isChineseCalendar: ps.length > 0,
      chineseCalendarVintage: years(ps),
      chineseCalendarArtsSciences: distinct(ps, 'artsSciences'),
      chineseCalendarAdmissionToTheBatch: distinct(ps, 'batch'),
      isProfessionalAdmissions: planned.length > 0,
      professionalAdmissionsVintage: years(planned),
      professionalAdmissionsBatch: distinct(planned, 'batch'),
      professionalAdmissionsArtsSciences: distinct(planned, 'artsSciences'),
    });
  });

  // ---- one major's admissions across schools ----
  const majorRows = async category => {
    const majors = await new Parse.Query('Professional').equalTo('study_category', category).limit(1000).find(M);
    return new Parse.Query('ProfessionScore').containedIn('professionalId', majors.map(m => m.id)).limit(10000).find(M);
  };
  on('isProfessionalChineseCalendarData', async (req, res) => {
    ok(res, { isProfessionalChineseCalendarData: (await majorRows(p(req, 'study_category'))).length > 0 });
  });
  on('getProfessionalChineseCalendarVintage', async (req, res) => {
    const rows = await majorRows(p(req, 'study_category'));
    ok(res, { province: distinct(rows, 'province'), vintage: distinct(rows, 'year').sort().reverse() });
  });
  // id: a major's id, or (as the major page sends it) its study category
  on('getProfessionalChineseCalendarAcademy', async (req, res) => {
    const majors = await new Parse.Query('Professional').equalTo('study_category', p(req, 'id')).limit(1000).find(M);
    const q = new Parse.Query('ProfessionScore').containedIn('professionalId', [p(req, 'id')].concat(majors.map(m => m.id))).descending('lowestMark').limit(1000);
    if (p(req, 'province')) q.equalTo('province', p(req, 'province'));
    if (p(req, 'vintage')) q.equalTo('year', parseInt(p(req, 'vintage'), 10));
    const seen = new Set();
    const rows = (await q.find(M)).filter(r => !seen.has(r.get('school')) && seen.add(r.get('school')));
    const schools = await new Parse.Query('School').containedIn('name', rows.map(r => r.get('school'))).find(M);
    const idOf = {};
    for (const s of schools) idOf[s.get('name')] = s.id;
    ok(res, rows.map(r => ({ _id: idOf[r.get('school')] || '', schoolName: r.get('school'), lowestMark: r.get('lowestMark') || 0, theMinimumNumber: r.get('theMinimumNumber') || 0 })));
  });

  // ---- mock application ----
  // How many schools fall in each risk class for the user's score.
  on('getVolunteerScoreDirectoryScreen', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const s = await userScore(u.id);
    if (!s) return fail(res, 404, '还没有填写成绩');
    const counts = { rush: 0, steady: 0, protect: 0 };
    for (const { school, line } of await schoolLines(p(req, 'batch'), p(req, 'regions'))) {
      const majors = await majorsOfSchool(school.get('name'), p(req, 'batch'));
      if (!majors.some(m => fits(m, p(req, 'profession')))) continue;
      const r = riskOf(s.get('score'), line.get('score'));
      if (r === '冲') counts.rush++;
      else if (r === '稳') counts.steady++;
      else if (r === '保') counts.protect++;
    }
    ok(res, counts);
  });

  // A page of the schools of one risk class (screen), best line first.
  on('getVolunteerScoreDirectory', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const s = await userScore(u.id);
    if (!s) return fail(res, 404, '还没有填写成绩');
    const screen = p(req, 'screen');
    const profession = p(req, 'profession');
    let list = (await schoolLines(p(req, 'batch'), p(req, 'regions')))
      .map(x => Object.assign(x, { risk: riskOf(s.get('score'), x.line.get('score')) }))
      .filter(x => x.risk && (!screen || x.risk === screen));
    const out = [];
    for (const x of list) {
      const majors = await majorsOfSchool(x.school.get('name'), p(req, 'batch'));
      if (!majors.some(m => fits(m, profession))) continue;
      const bean = beans.school(x.school);
      delete bean.id; // "id" is the table's row number in this bean
      out.push(Object.assign(bean, {
        _id: x.school.id,
        academyName: x.school.get('name'),
        risk: x.risk,
        lowestMark: x.line.get('score'),
        ranking: x.line.get('ranking') || 0,
        lowestRankingYear: String(x.line.get('year')),
        enrollmentYear: String(x.line.get('year')),
        enrollmentNumber: majors.reduce((n, m) => n + m.enrollmentNumber, 0),
        professionalCount: majors.length,
        professionList: majors,
      }));
    }
    out.sort((a, b) => b.lowestMark - a.lowestMark);
    const pageNo = pInt(req, 'pageNo', 0), pageSize = pInt(req, 'pageSize', 10);
    ok(res, {
      result: out.slice(pageNo * pageSize, (pageNo + 1) * pageSize),
      pageResult: { curPage: pageNo, pageSize, total: out.length, over: (pageNo + 1) * pageSize >= out.length },
    });
  });

  // The majors of a school: those matching the chosen profession first.
  on('getAcademyProfessionalGroup', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const majors = await majorsOfSchool(p(req, 'name'), p(req, 'batch'));
    const want = p(req, 'profession') === ALL ? '' : p(req, 'profession');
    ok(res, {
      selected: majors.filter(m => want && fits(m, want)),
      notChoose: majors.filter(m => !(want && fits(m, want))),
    });
  });

  const tableBean = t => ({
    batch: t.get('batch') || '',
    result: (t.get('schoolList') || []).map((s, i) => {
      const bean = { id: s.index > 0 ? s.index : i + 1, academyName: s.academyName, academyCode: s.academyId || '', professionalGroupCode: '', isRegulate: !!s.isRegulate, obey: s.isRegulate ? '是' : '否' };
      (s.professionalGroup || []).slice(0, 6).forEach((g, k) => (bean['professional' + (k + 1)] = { name: g.professionName, id: g.professionId }));
      return bean;
    }),
  });

  on('addVolunteerScoreDirectory', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const b = req.body || {};
    const list = Array.isArray(b.schoolList) ? b.schoolList : [];
    if (list.length < 3 || list.length > 45) return fail(res, 400, '志愿数量应在3到45个之间');
    const s = await userScore(u.id);
    const t = new Parse.Object('VolunteerTable');
    t.set({ userId: u.id, batch: b.batch || '', type: b.type || '', schoolList: list, score: s ? s.get('score') : 0, course: s ? [s.get('firstChoice'), s.get('secondChoice')].join(',') : '' });
    t.setACL(new Parse.ACL());
    await t.save(null, M);
    ok(res, Object.assign(tableBean(t), { _id: t.id }));
  });

  on('getUserVolunteerPage', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const pageSize = pInt(req, 'pageSize', 10);
    const skip = pInt(req, 'skip', 0);
    const q = new Parse.Query('VolunteerTable').equalTo('userId', u.id).descending('createdAt');
    const { items, page: pg } = await page(q, skip, pageSize);
    ok(res, {
      result: items.map(t => ({ _id: t.id, id: t.id, name: `${t.get('batch') || '志愿表'} ${t.createdAt.toISOString().slice(0, 10)}`, course: t.get('course') || '', score: t.get('score') || 0, createdAt: t.createdAt.toISOString() })),
      pageResult: pg,
    });
  });

  on('getUserVolunteerInfo', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const t = await byId('VolunteerTable', p(req, 'tableId'));
    if (!t || t.get('userId') !== u.id) return fail(res, 404, '志愿表不存在');
    ok(res, tableBean(t));
  });

  // ---- subject combinations ----
  on('getCourseSelectionProvince', async (req, res) => {
    const rows = await new Parse.Query('CourseSelectionProvince').ascending('sort').limit(100).find(M);
    ok(res, { province: rows.map(r => r.get('name')) });
  });

  on('getUserCourseCount', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const full = await byId('_User', u.id);
    ok(res, { courseCount: await courseCount(full), checkUserCourseSelectionCount: isVip(full) || (await courseCount(full)) > 0 });
  });

  // One query used (members' queries are not counted).
  on('getCourseSelectionCount', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const full = await byId('_User', u.id);
    if (!isVip(full)) {
      if ((await courseCount(full)) <= 0) return ok(res, { courseCount: 0, checkUserCourseSelectionCount: false });
      const use = new Parse.Object('CourseSelectionUse');
      use.set({ userId: u.id, content: p(req, 'content') });
      use.setACL(new Parse.ACL());
      await use.save(null, M);
    }
    ok(res, { courseCount: await courseCount(full), checkUserCourseSelectionCount: true });
  });

  on('biz/choice/getChoiceList', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const rows = await new Parse.Query('CourseSelectionChoice').equalTo('userId', u.id).descending('createdAt').limit(20).find(M);
    ok(res, rows.map(r => ({ _id: r.id, content: r.get('content') })));
  });

  // Majors open to the subjects chosen: the first subject must be the major's first_subject (or
  // none), and every subject the major asks in second_subject must be among the second choices.
  const matching = (first, second) => {
    const chosen = second.split(',').filter(Boolean);
    return m => {
      const f = m.get('first_subject') || '';
      const need = String(m.get('second_subject') || '').split(/[,，、]/).filter(Boolean);
      return (!f || f === '不限' || f === first) && need.every(s => chosen.includes(s));
    };
  };
  const recordChoice = async (u, first, second) => {
    const c = new Parse.Object('CourseSelectionChoice');
    // The app cuts the subjects at fixed places (0-2, 3-5, 6-8) and shows all but the last character.
    c.set({ userId: u.id, content: [first].concat(second.split(',').filter(Boolean)).map(x => x + '、').join('') });
    c.setACL(new Parse.ACL());
    await c.save(null, M);
  };

  on('getCourseSelectionChoise', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const first = p(req, 'first'), second = p(req, 'second');
    const q = new Parse.Query('Professional').ascending('name').limit(10000);
    if (p(req, 'type')) q.equalTo('study_category', p(req, 'type'));
    const all = (await q.find(M)).filter(matching(first, second));
    const pageNo = pInt(req, 'pageNo', 1), pageSize = pInt(req, 'pageSize', 20);
    const favs = await favouriteIds(u.id);
    if (pageNo === 1) await recordChoice(u, first, second);
    ok(res, {
      recomProVos: all.slice((pageNo - 1) * pageSize, pageNo * pageSize).map(m => Object.assign(beans.profession(m, favs.has(m.id)), {
        favouriteProfession: favs.has(m.id) ? 1 : 0,
        first_choice: m.get('first_subject') || '',
        re_choice: m.get('second_subject') || '',
        proportion: ((m.get('choose') || {}).courseSelectionVos || [{}])[0].proportion || 0,
        // the major's subject combinations: the first heads the row, the others unfold under it
        courseSelectVos: ((m.get('choose') || {}).courseSelectionVos || []).map(v => ({ first_choice: v.first_choice || '', re_choice: v.re_choice || '', proportion: v.proportion || 0, pro_name: m.get('name') })),
      })),
      recomProVosPage: { curPage: pageNo, pageSize, total: all.length, over: pageNo * pageSize >= all.length },
    });
  });

  on('getCourseSelectionOccupation', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const majors = (await new Parse.Query('Professional').limit(10000).find(M)).filter(matching(p(req, 'first'), p(req, 'second')));
    const occs = await new Parse.Query('Occupation').notEqualTo('active', false).containedIn('professions', majors.map(m => m.get('name'))).ascending('title').limit(10000).find(M);
    const pageNo = pInt(req, 'pageNo', 1), pageSize = pInt(req, 'pageSize', 20);
    const favs = await favouriteIds(u.id);
    ok(res, {
      occupationVos: occs.slice((pageNo - 1) * pageSize, pageNo * pageSize).map(o => beans.occupation(o, favs.has(o.id))),
      occupationVosPage: { curPage: pageNo, pageSize, total: occs.length, over: pageNo * pageSize >= occs.length },
    });
  });

  // Schools offering a major's subject category that accept the chosen subjects.
  on('getCourseSelection', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    // The major page sends its study category as subject_category, the major's name as schoolName and the
    // second subjects joined by "+" (both) or "/" (either).
    const category = p(req, 'subject_category'), named = p(req, 'schoolName');
    let majors = await Parse.Query.or(new Parse.Query('Professional').equalTo('subject_category', category),
      new Parse.Query('Professional').equalTo('study_category', category)).limit(1000).find(M);
    const own = majors.filter(m => m.get('name') === named);
    if (own.length) majors = own;
    const ok2 = majors.filter(matching(p(req, 'first_choice'), p(req, 're_choice').replace(/[+/，、]/g, ',')));
    const rows = await new Parse.Query('ProfessionScore').containedIn('professionalId', ok2.map(m => m.id)).limit(10000).find(M);
    const names = [...new Set(rows.map(r => r.get('school')))];
    const q = new Parse.Query('School').containedIn('name', names).ascending('name');
    if (named && !own.length) q.matches('name', escapeRegex(named), 'i');
    const { items, page: pg } = await page(q, pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 10));
    const favs = await favouriteIds(u.id);
    const datas = items.map(s => beans.school(s, favs.has(s.id)));
    ok(res, { datas, page: pg, courseSelectionListVo: { datas, page: pg } });
  });
};
module.exports.courseCount = courseCount;

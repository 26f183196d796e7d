// Sign-ins, tasks (missions), their gold awards and medals.
// Classes: SignDetail {userId, day, gold} one per user and day; Mission {code, name, gold, sort,
// describe, type, url, param, medalName, colours_image, transparency_image} (seed data);
// UserMission {userId, missionId, status 1 = done, 2 = award taken}.
'use strict';
const { Parse, M, ok, fail, p, requireUser, dayKey } = require('./util');
const gold = require('./gold');

const SIGN_GOLD = 5; // a sign-in earns 5 gold, 10 from the 7th day in a row on

function prevDay(day) {
  const d = new Date(day + 'T12:00:00');
  d.setDate(d.getDate() - 1);
  return dayKey(d);
}

async function signs(userId) {
  return new Parse.Query('SignDetail').equalTo('userId', userId).descending('day').limit(1000).find(M);
}

/** Days signed in a row, ending today (or yesterday when today is not signed yet). */
function streak(list) {
  const days = new Set(list.map(s => s.get('day')));
  let day = dayKey();
  if (!days.has(day)) day = prevDay(day);
  let n = 0;
  while (days.has(day)) {
    n++;
    day = prevDay(day);
  }
  return n;
}

async function signDetail(userId) {
  const list = await signs(userId);
  const signedToday = list.some(s => s.get('day') === dayKey());
  return {
    userId,
    sign: signedToday ? 1 : 0,
    continueSign: streak(list),
    count: list.length,
    gold: await gold.balance(userId),
    collectionStatus: signedToday ? 200 : 0,
  };
}

async function missions() {
  return new Parse.Query('Mission').ascending('sort').limit(1000).find(M);
}

async function userMissions(userId) {
  const list = await new Parse.Query('UserMission').equalTo('userId', userId).limit(1000).find(M);
  const byId = {};
  for (const um of list) byId[um.get('missionId')] = um;
  return byId;
}

/** Medals of the user: one per mission that has a medal, earned once its award is taken. */
async function medalsOf(userId) {
  const done = await userMissions(userId);
  return (await missions()).filter(m => m.get('medalName')).map(m => ({
    _id: m.get('code'),
    name: m.get('medalName'),
    sort: m.get('sort'),
    status: done[m.get('code')] && done[m.get('code')].get('status') === 2 ? 1 : 0,
    colours_image: m.get('colours_image') || '',
    transparency_image: m.get('transparency_image') || '',
  }));
}

module.exports = function (on) {
  on(['biz/signDetail/get_sign_detail', 'getSignDetail'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const d = await signDetail(u.id);
    ok(res, d, { status: d.sign });
  });

  on(['biz/signDetail/doSign', 'doSign'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const today = dayKey();
    const existing = await new Parse.Query('SignDetail').equalTo('userId', u.id).equalTo('day', today).first(M);
    if (existing) {
      const d = await signDetail(u.id);
      d.collectionStatus = 300;
      d.msg = '今天已经签到过了';
      return ok(res, d);
    }
    const before = streak(await signs(u.id));
    const amount = before + 1 >= 7 ? SIGN_GOLD * 2 : SIGN_GOLD;
    const s = new Parse.Object('SignDetail');
    s.set({ userId: u.id, day: today, gold: amount });
    s.setACL(new Parse.ACL());
    await s.save(null, M);
    await gold.add(u.id, amount, 'sign', today);
    const d = await signDetail(u.id);
    d.collectionStatus = 200;
    d.missionGold = amount;
    d.msg = `签到成功，获得${amount}金币`;
    ok(res, d);
  });

  // Sign-ins of the user, newest first.
  on(['sign/get_all_sign', 'getAllSign'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const list = await signs(u.id);
    // status 1 = signed; sort = the day's place in its week, Monday 1 to Sunday 7 (the legacy sign calendar)
    const weekday = day => (new Date(day + 'T12:00:00').getDay() + 6) % 7 + 1;
    ok(res, list.map(s => ({ userId: u.id, mark: s.get('day'), gold: s.get('gold'), sign: 1, status: 1, sort: weekday(s.get('day')) })));
  });

  on(['user/get_user_gold', 'getGoldCount'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const g = await gold.balance(u.id);
    ok(res, { userId: u.id, gold: g, count: g });
  });

  // The tasks with the user's state: 0 to do, 1 done (award to take), 2 award taken.
  on(['biz/mission/check_user_mission', 'checkUserMission'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const done = await userMissions(u.id);
    ok(res, (await missions()).map(m => {
      const um = done[m.get('code')];
      return {
        _id: m.get('code'),
        name: m.get('name'),
        gold: m.get('gold') || 0,
        goldText: `+${m.get('gold') || 0}`,
        sort: m.get('sort') || 0,
        type: m.get('type') || '',
        describe: m.get('describe') || '',
        url: m.get('url') || '',
        param: m.get('param') || '',
        status: um ? um.get('status') : 0,
      };
    }));
  });

  // Marks a task done for the user (the screen that completes it reports it).
  on(['biz/userMission/add_userMission', 'addUserMission'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const code = p(req, 'missionId');
    const m = await new Parse.Query('Mission').equalTo('code', code).first(M);
    if (!m) return fail(res, 404, '任务不存在');
    let um = (await userMissions(u.id))[code];
    if (!um) {
      um = new Parse.Object('UserMission');
      um.set({ userId: u.id, missionId: code, status: 1 });
      um.setACL(new Parse.ACL());
      await um.save(null, M);
    }
    ok(res, { _id: code, name: m.get('name'), gold: m.get('gold') || 0, status: um.get('status') }, { status: um.get('status') });
  });

  // Takes the gold of a done task once.
  on(['biz/mission/get_mission_award', 'getMissionAward'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const code = p(req, 'missionId');
    const m = await new Parse.Query('Mission').equalTo('code', code).first(M);
    const um = (await userMissions(u.id))[code];
    if (!m || !um) return fail(res, 400, '任务尚未完成');
    if (um.get('status') === 2) return fail(res, 409, '奖励已领取');
    um.set('status', 2);
    await um.save(null, M);
    const total = await gold.add(u.id, m.get('gold') || 0, 'mission', code);
    ok(res, {
      userId: u.id,
      name: m.get('medalName') || m.get('name'),
      isCompleted: true,
      missionGold: m.get('gold') || 0,
      gold: total,
      colours_image: m.get('colours_image') || '',
      sort: m.get('sort') || 0,
    });
  });

  on(['biz/medal/get_user_medal', 'getUserMedal'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    ok(res, await medalsOf(u.id));
  });
};
module.exports.medalsOf = medalsOf;

// Accounts: password login, SMS-code login, one-tap login (not available here), phone binding,
// WeChat (routes/wechat.js), user info read and update. Logins answer a real Parse session token.
'use strict';
const crypto = require('crypto');
const RestWrite = require('parse-server/lib/RestWrite');
const ParseConfig = require('parse-server/lib/Config');
const { Parse, M, ok, fail, p, currentUser, requireUser, iso, byId } = require('./util');
const sms = require('./sms');
const gold = require('./gold');

let appId;

/** A new Parse session for the user, as a login creates it; returns its token. */
async function newSession(userId, installationId, provider) {
  const { sessionData, createSession } = RestWrite.createSession(ParseConfig.get(appId), {
    userId,
    createdWith: { action: 'login', authProvider: provider },
    installationId: installationId || undefined,
  });
  await createSession();
  return sessionData.sessionToken;
}

/** The picture's address, or null when there is none (the app hands it to Picasso, which refuses ""). */
function fileUrl(v) {
  if (!v) return null;
  if (typeof v === 'string') return v;
  if (typeof v.url === 'function') return v.url() || null;
  return v.url || null;
}

/** The user as UserBean reads it. */
async function userBean(u, token) {
  const holland = await new Parse.Query('holland_type').equalTo('userId', u.id).count(M);
  return {
    _id: u.id,
    sessionToken: token || '',
    username: u.get('username') || '',
    name: u.get('Name') || '',
    gender: u.get('Gender') || '',
    age: u.get('Age') != null ? String(u.get('Age')) : '',
    city: u.get('City') || '',
    school: u.get('School') || '',
    class_level: u.get('class_level') || '',
    role: u.get('role') || '',
    educationLevel: u.get('EducationLevel') || '',
    studentId: u.get('studentId') || '',
    isCheckStudent: !!u.get('studentId'),
    gold: await gold.balance(u.id),
    courseCount: await require('./college').courseCount(u),
    membershipExpiration: iso(u.get('membershipExpiration')) || null,
    profilePicture: fileUrl(u.get('profilePicture')),
    newProfilePicture: fileUrl(u.get('newProfilePicture')) || fileUrl(u.get('profilePicture')),
    profilePictureStatus: u.get('profilePictureStatus') || (u.get('profilePicture') ? 'pass' : ''),
    jobsOwned: u.get('jobsOwned') || [],
    hollander_state: holland > 0 ? 1 : 0,
    checkOfficial: u.get('checkOfficial') || '',
  };
}

/** Full user (with password hash hidden) by id, master key. */
async function loadUser(id) {
  return byId('_User', id);
}

module.exports = function (on, config) {
  appId = config.appId;

  // Password login: the username, or a student number stored on an account. Answers the codes the
  // login screen maps to messages: 400013/400014 empty name/password, 400010 no such account,
  // 400012 wrong password, 400015 password past its passwordExpiresAt, 400011 a student-number
  // account with no phone yet (the app then binds one).
  on('userLogin', async (req, res) => {
    const username = p(req, 'username').trim();
    const password = p(req, 'password');
    if (!username) return fail(res, 400013, '用户名或学号不能为空');
    if (!password) return fail(res, 400014, '密码不能为空');
    let account = await new Parse.Query(Parse.User).equalTo('username', username).first(M);
    if (!account) account = await new Parse.Query(Parse.User).equalTo('studentId', username).first(M);
    if (!account) return fail(res, 400010, '学号或用户名不正确');
    let u;
    try {
      u = await Parse.User.logIn(account.get('username'), password, { installationId: p(req, 'installationId') || undefined });
    } catch (e) {
      return fail(res, 400012, '密码不正确');
    }
    const expires = account.get('passwordExpiresAt');
    const needsPhone = account.get('studentId') === username && !account.get('phone');
    if ((expires && expires < new Date()) || needsPhone) {
      await new Parse.Query(Parse.Session).equalTo('sessionToken', u.getSessionToken()).each(s => s.destroy(M), M);
      return needsPhone ? fail(res, 400011, '请绑定手机号') : fail(res, 400015, '密码已过期');
    }
    ok(res, { session_token: u.getSessionToken() });
  });

  // SMS-code login: the code issued for the phone; a phone with no account gets one.
  on('user/userSMSLogin', async (req, res) => {
    const phone = sms.normalPhone(p(req, 'phone'));
    if (!(await sms.check(phone, p(req, 'code'), true))) return fail(res, 400, '验证码错误');
    let u = await new Parse.Query(Parse.User).equalTo('username', phone).first(M);
    if (!u) u = await new Parse.Query(Parse.User).equalTo('phone', phone).first(M);
    if (!u) {
      u = new Parse.User();
      // membershipExpiration from sign-up (not a member) and no occupations owned: the app reads both as always present
      u.set({ username: phone, password: crypto.randomBytes(24).toString('hex'), phone, membershipExpiration: new Date(), jobsOwned: [] });
      await u.signUp(null, M);
    }
    const token = await newSession(u.id, req.get('installationId') || p(req, 'installationId'), 'sms');
    ok(res, { session_token: token, userId: u.id }, { sessionToken: token });
  });

  // One-tap operator login needs the operator's token check, which this machine does not have.
  on('user/userSMSKeyLogin', async (req, res) => {
    fail(res, 501, '一键登录不可用，请使用短信验证码登录');
  });

  // Records the session the app logged in with (its installation), so the splash can find it.
  on(['user/saveToken', 'saveSession'], async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const token = req.get('token') || p(req, 'token');
    const s = await new Parse.Query(Parse.Session).equalTo('sessionToken', token).first(M);
    const inst = req.get('installationId') || p(req, 'installationId');
    if (s && inst && !s.get('installationId')) {
      s.set('installationId', inst);
      await s.save(null, M);
    }
    ok(res, {});
  });

  // Binds the phone (whose SMS code was just checked) to the account of a student number and logs
  // into that account.
  on('bindPhoneNumber', async (req, res) => {
    const phone = sms.normalPhone(p(req, 'phone'));
    const studentId = p(req, 'studentId').trim();
    if (!(await sms.recentlyVerified(phone))) return fail(res, 400, '请先验证手机号');
    let u = await new Parse.Query(Parse.User).equalTo('studentId', studentId).first(M);
    if (!u) u = await new Parse.Query(Parse.User).equalTo('username', studentId).first(M);
    if (!u) return fail(res, 404, '学号不存在');
    const other = await new Parse.Query(Parse.User).equalTo('phone', phone).notEqualTo('objectId', u.id).first(M);
    if (other && other.get('studentId')) return fail(res, 409, '该手机号已绑定其他学号');
    u.set('phone', phone);
    await u.save(null, M);
    ok(res, { session_token: await newSession(u.id, p(req, 'installationId'), 'sms') });
  });

  on(['getUserInfo', 'getProfilePictureStatus', 'user/getUserInfo'], async (req, res) => {
    const me = await requireUser(req, res);
    if (!me) return;
    const u = await loadUser(me.id);
    ok(res, await userBean(u, req.get('token') || p(req, 'token')));
  });

  on('getUserInfoNew', async (req, res) => {
    const me = await requireUser(req, res);
    if (!me) return;
    const u = await loadUser(me.id);
    const fav = t => new Parse.Query('UserFavourite').equalTo('userId', u.id).equalTo('type', t).count(M);
    const medals = await require('./task').medalsOf(u.id);
    ok(res, {
      user: await userBean(u, req.get('token')),
      meData: {
        occupationFavouriteCount: await fav('Occupation'),
        professionFavouriteCount: await fav('Profession'),
        questionFavouriteCount: await fav('Asking'),
        academyFavouriteCount: await fav('Academy'),
        goldCount: await gold.balance(u.id),
        dredgeOccupationCount: (u.get('jobsOwned') || []).length,
        medals: medals.filter(m => m.status === 1).length,
      },
    });
  });

  // The profile given on this installation before any login (the splash reads it).
  on('getUserInfoFromInstallationId', async (req, res) => {
    const inst = p(req, 'installationId');
    if (!inst) return fail(res, 400, 'installationId missing');
    const s = await new Parse.Query(Parse.Session).equalTo('installationId', inst).descending('createdAt').include('user').first(M);
    if (!s || !s.get('user')) return fail(res, 404, '没有该设备的用户');
    const u = await loadUser(s.get('user').id);
    const bean = await userBean(u, '');
    ok(res, bean);
  });

  // Profile fields sent as a UserBean JSON body.
  on('updateUserInfo', async (req, res) => {
    const me = await requireUser(req, res);
    if (!me) return;
    const u = await loadUser(me.id);
    const b = req.body || {};
    const map = { gender: 'Gender', class_level: 'class_level', role: 'role', name: 'Name', city: 'City', school: 'School', age: 'Age', educationLevel: 'EducationLevel' };
    for (const k of Object.keys(map)) {
      if (b[k] !== undefined && b[k] !== null && b[k] !== '') u.set(map[k], b[k]);
    }
    await u.save(null, M);
    ok(res, {});
  });
};
module.exports.userBean = userBean;
module.exports.newSession = newSession;

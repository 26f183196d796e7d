// Stand-in for WeChat's sign-in (its OAuth service, which this machine does not have), with the app
// server's WeChat login routes. The code WeChat hands to the app names the WeChat account it stands
// for (a test answers the authorisation with e.g. "wx-pupil-1"): the same name always gives the same
// openid and unionid, as the same WeChat account does, and an access token that is an HMAC of the
// openid under the server's master key. `adapter` is parse-server's auth adapter for "wechat"
// (index.js): it accepts only authData whose access token this stand-in issued for that openid.
'use strict';
const crypto = require('crypto');
const Auth = require('parse-server/lib/Auth');
const ParseConfig = require('parse-server/lib/Config');
const { Parse, M, ok, fail, p } = require('./util');
const { newSession } = require('./user');

let appId;
let secret = '';

const hash = (kind, account) => crypto.createHash('sha256').update(`${kind}:${account}`).digest('hex').slice(0, 27);
const tokenOf = openid => crypto.createHmac('sha256', secret).update(openid).digest('hex');

/** WeChat's answer to a code: the account's openid, unionid and an access token. */
function exchange(code) {
  const account = String(code || '').trim();
  if (!account) return null;
  const openid = 'o' + hash('openid', account);
  return { openid, unionid: 'u' + hash('unionid', account), access_token: tokenOf(openid) };
}

const adapter = {
  validateOptions() {},
  validateAuthData(authData) {
    if (!authData || !authData.id || authData.access_token !== tokenOf(String(authData.id))) {
      throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'WeChat auth is invalid for this user.');
    }
  },
};

module.exports = function (on, config) {
  appId = config.appId;
  secret = config.masterKey;

  // The SMS login screen sends the code: a WeChat account linked to a user (authData.wechat) logs
  // into it; otherwise the ids come back for the app to link the account to a phone. The password
  // login screen reads the same ids and logs in with Parse's "wechat" provider itself.
  on(['wechatLoginNew', 'wxLogin/weChatLogin'], async (req, res) => {
    const wx = exchange(p(req, 'code'));
    if (!wx) return fail(res, 400, '微信授权失败');
    const [linked] = await Auth.findUsersWithAuthData(ParseConfig.get(appId), { wechat: { id: wx.openid } });
    if (!linked) return ok(res, Object.assign({ isBindingWeChat: false }, wx));
    const token = await newSession(linked.objectId, p(req, 'installationId'), 'wechat');
    ok(res, Object.assign({ isBindingWeChat: true, session_token: token }, wx));
  });

  // Keeps the unionid of the WeChat account just linked to the user.
  on('getBindingUserUnionId', async (req, res) => {
    const u = await new Parse.Query(Parse.User).equalTo('username', p(req, 'username')).first(M);
    if (!u) return fail(res, 404, '用户不存在');
    u.set('unionid', p(req, 'unionid'));
    await u.save(null, M);
    ok(res, {});
  });

  // Whether the account of the username has a WeChat account linked.
  on('user/checkUserWxLogin', async (req, res) => {
    const u = await new Parse.Query(Parse.User).equalTo('username', p(req, 'username')).first(M);
    ok(res, { isCheckUserWxLogin: !!(u && u.get('authData') && u.get('authData').wechat) });
  });
};
module.exports.adapter = adapter;

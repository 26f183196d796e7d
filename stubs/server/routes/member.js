// Membership: prices, payment orders (which nobody can pay here), activation codes (none exist
// unless a test stores one in ActivationCode {code, price3m, price6m, price12m}), the exchange
// of gold for membership days, and occupations unlocked with gold (Occupation.gold, the price;
// the user's jobsOwned). Membership itself is the user's membershipExpiration.
'use strict';
const crypto = require('crypto');
const { Parse, M, ok, fail, p, pInt, requireUser, iso, byId } = require('./util');
const gold = require('./gold');

async function prices(platform) {
  const q = new Parse.Query('MembershipPrice');
  if (platform) q.containedIn('platform', [platform, 'all']);
  return q.first(M);
}

function priceBean(mp) {
  const g = k => (mp ? mp.get(k) : undefined);
  const bean = {};
  for (const period of ['OneYear', 'HalfYear', 'Trimester']) {
    const orig = g('originalPrice' + period) || 0;
    const cur = g('currentPrice' + period) || orig;
    bean['originalPrice' + period] = orig;
    bean['currentPrice' + period] = cur;
    bean['discount' + period] = orig > 0 ? Math.round((cur * 100) / orig) / 10 : 10; // 6.6 = 6.6折
  }
  return bean;
}

async function activationOf(userId) {
  return new Parse.Query('ActivationCode').equalTo('userId', userId).first(M);
}

module.exports = function (on) {
  on(['getMembershipPrice', 'MembershipPrice/getMembershipPriceNew'], async (req, res) => {
    const mp = await prices(p(req, 'platform') || 'Android');
    if (!mp) return fail(res, 404, '暂无会员价格');
    ok(res, priceBean(mp));
  });

  on('getActivationPrice', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const a = await activationOf(u.id);
    if (!a) return ok(res, { isActivatedState: false, msg: '未激活', activationVo: null });
    ok(res, {
      isActivatedState: true,
      msg: '已激活',
      activationVo: {
        activationCode: a.get('code'),
        price3m: String(a.get('price3m') || ''),
        price6m: String(a.get('price6m') || ''),
        price12m: String(a.get('price12m') || ''),
      },
    });
  });

  // Binds an activation code (discounted prices) to the user; the code must exist and be free.
  on('addActivationUser', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const code = p(req, 'activationCode').trim();
    const a = code && (await new Parse.Query('ActivationCode').equalTo('code', code).first(M));
    if (!a) return fail(res, 404, '激活码不存在');
    if (a.get('userId') && a.get('userId') !== u.id) return fail(res, 409, '激活码已被使用');
    a.set('userId', u.id);
    await a.save(null, M);
    ok(res, { msg: '激活成功', isActivatedState: true });
  });

  // An order for the chosen months; it stays unpaid, as no payment service answers here.
  const createOrder = channel => async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const months = pInt(req, 'membershipDuration', 0);
    if (![3, 6, 12].includes(months)) return fail(res, 400, '会员时长不正确');
    const mp = priceBean(await prices('Android'));
    const period = { 12: 'OneYear', 6: 'HalfYear', 3: 'Trimester' }[months];
    let amount = mp['currentPrice' + period];
    const a = await activationOf(u.id);
    const code = p(req, 'activationCode');
    if (a && code && a.get('code') === code && a.get('price' + months + 'm')) amount = Number(a.get('price' + months + 'm'));
    const orderNo = 'SO' + Date.now() + crypto.randomBytes(3).toString('hex');
    const o = new Parse.Object('PaymentOrder');
    o.set({ userId: u.id, channel, months, amount, activationCode: code, orderNo, status: 'UNPAID' });
    o.setACL(new Parse.ACL());
    await o.save(null, M);
    ok(res, {
      orderNo,
      amount,
      status: 'UNPAID',
      orderInfo: '', // no payment service: nothing a wallet could pay
      appid: '',
      partnerid: '',
      prepayid: '',
      noncestr: '',
      timestamp: '',
      signature: '',
    });
  };
  on('createPaymentOrderAlipay', createOrder('alipay'));
  on('createPaymentOrderWechat', createOrder('wechat'));

  // What gold buys: membership days.
  on('getGoldList', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const list = await new Parse.Query('GoldExchange').ascending('golds').find(M);
    ok(res, list.map(e => ({
      _id: e.get('exchangeId'),
      images: e.get('images') || '',
      dayCount: e.get('dayCount'),
      member: e.get('member') || '',
      golds: e.get('golds'),
      _created_at: iso(e.createdAt),
      _updated_at: iso(e.updatedAt),
    })));
  });

  // Spends gold on membership days: the days are added to a running membership, or from now.
  on('goldExchange', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const id = pInt(req, 'id', -1);
    const e = await new Parse.Query('GoldExchange').equalTo('exchangeId', id).first(M);
    if (!e) return fail(res, 404, '兑换项不存在');
    const have = await gold.balance(u.id);
    if (have < e.get('golds')) {
      return ok(res, { isSuccess: false, gold: have, msg: '金币不足' });
    }
    const user = await byId('_User', u.id);
    const now = new Date();
    const cur = user.get('membershipExpiration');
    const from = cur && cur > now ? cur : now;
    const until = new Date(from.getTime() + e.get('dayCount') * 24 * 3600 * 1000);
    const left = await gold.add(u.id, -e.get('golds'), 'exchange', String(id));
    user.set('membershipExpiration', until);
    await user.save(null, M);
    ok(res, { isSuccess: true, gold: left, membershipExpiration: until.toISOString(), msg: `兑换成功，会员有效期至${until.toISOString().slice(0, 10)}` });
  });

  // The occupations gold unlocks (those with a gold price), and whether the user owns each.
  on('occupation/get_occupation_gold_buy', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const owned = (await byId('_User', u.id)).get('jobsOwned') || [];
    const list = await new Parse.Query('Occupation').greaterThan('gold', 0).ascending('gold').find(M);
    ok(res, list.map(o => ({ _id: o.id, title: o.get('title'), image: o.get('image') || null, gold: o.get('gold'), status: owned.includes(o.id) ? 1 : 0 })));
  });

  // Unlocks an occupation for its gold price: status 0 done, 1 not enough gold.
  on('order/gold_buy_occupation', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const o = await byId('Occupation', p(req, 'occupationId'));
    if (!o || !(o.get('gold') > 0)) return fail(res, 404, '该职业不能用金币兑换');
    const user = await byId('_User', u.id);
    if ((user.get('jobsOwned') || []).includes(o.id)) return fail(res, 409, '已兑换');
    const have = await gold.balance(u.id);
    if (have < o.get('gold')) return ok(res, { gold: have }, { status: 1, message: '金币不足' });
    const left = await gold.add(u.id, -o.get('gold'), 'occupation', o.id);
    user.addUnique('jobsOwned', o.id);
    await user.save(null, M);
    ok(res, { gold: left, jobsOwned: user.get('jobsOwned') }, { status: 0, message: '兑换成功' });
  });
};

// SMS codes: the stand-in for the SMS service. POST /sms/send issues a code for a phone and
// writes it to the log ("SMS to <phone>: <code>"), which stands for the phone's inbox; the code is
// kept (in the Parse class SmsCode) and checked by /sms/verify, SMS login and phone binding.
'use strict';
const crypto = require('crypto');
const { Parse, M, ok, fail, p } = require('./util');

const CODE_TTL_MS = 10 * 60 * 1000; // a code can be used for 10 minutes
const VERIFIED_TTL_MS = 30 * 60 * 1000; // a checked code lets the phone be bound for 30 minutes
const RESEND_MS = 60 * 1000;

function normalPhone(phone) {
  return String(phone || '').replace(/[\s-]/g, '').replace(/^\+86/, '');
}

async function issue(phone) {
  phone = normalPhone(phone);
  if (!/^\d{5,15}$/.test(phone)) return { error: '手机号格式不正确' };
  const last = await new Parse.Query('SmsCode').equalTo('phone', phone).descending('createdAt').first(M);
  if (last && Date.now() - last.createdAt.getTime() < RESEND_MS) {
    return { error: '发送太频繁，请稍后再试' };
  }
  const code = String(crypto.randomInt(0, 10000)).padStart(4, '0'); // the app's code screen has four boxes
  const sms = new Parse.Object('SmsCode');
  sms.set({ phone, code, used: false, failures: 0, expiresAt: new Date(Date.now() + CODE_TTL_MS) });
  await sms.save(null, M);
  console.log(`SMS to ${phone}: ${code}`);
  return { phone };
}

/**
 * Checks a code against the newest one issued for the phone: true when it matches and has not
 * expired (the SMS service's check and the login that follows may both present it; a login
 * uses it up, as do five wrong tries).
 */
async function check(phone, code, consume) {
  phone = normalPhone(phone);
  const sms = await new Parse.Query('SmsCode').equalTo('phone', phone).descending('createdAt').first(M);
  if (!sms || sms.get('used') || sms.get('expiresAt') < new Date()) return false;
  if (!code || sms.get('code') !== String(code).trim()) {
    sms.increment('failures');
    if (sms.get('failures') >= 5) sms.set('used', true);
    await sms.save(null, M);
    return false;
  }
  sms.set({ verifiedAt: new Date(), used: !!consume });
  await sms.save(null, M);
  return true;
}

/** Whether a code of the phone was checked in the last 30 minutes (phone binding needs it). */
async function recentlyVerified(phone) {
  phone = normalPhone(phone);
  const sms = await new Parse.Query('SmsCode').equalTo('phone', phone)
    .greaterThan('verifiedAt', new Date(Date.now() - VERIFIED_TTL_MS)).first(M);
  return !!sms;
}

module.exports = function (on, config, router) {
  router.post('/sms/send', async (req, res) => {
    try {
      const r = await issue(p(req, 'phone'));
      if (r.error) return fail(res, 400, r.error);
      ok(res, { phone: r.phone });
    } catch (e) {
      console.error(e);
      fail(res, 500, String(e.message || e));
    }
  });
  router.post('/sms/verify', async (req, res) => {
    try {
      if (await check(p(req, 'phone'), p(req, 'code'))) ok(res, { phone: normalPhone(p(req, 'phone')) });
      else fail(res, 400, '验证码错误');
    } catch (e) {
      console.error(e);
      fail(res, 500, String(e.message || e));
    }
  });
};
module.exports.check = check;
module.exports.recentlyVerified = recentlyVerified;
module.exports.normalPhone = normalPhone;

// Gold ledger (Parse class GoldLog, readable by the master key only): gold comes only from
// sign-ins and task awards and goes only to membership exchanges and occupations unlocked;
// the balance is the sum.
'use strict';
const { Parse, M } = require('./util');

async function balance(userId) {
  const logs = await new Parse.Query('GoldLog').equalTo('userId', userId).limit(10000).find(M);
  return logs.reduce((s, l) => s + (l.get('amount') || 0), 0);
}

async function add(userId, amount, reason, ref) {
  const log = new Parse.Object('GoldLog');
  log.set({ userId, amount, reason, ref: ref || '' });
  log.setACL(new Parse.ACL());
  await log.save(null, M);
  return balance(userId);
}

module.exports = { balance, add };

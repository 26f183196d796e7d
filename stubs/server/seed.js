// Loads seed.json into the running server's Parse database (master key): for each class, each row
// is created, or updated when a row with the same key fields exists. A value "@Class:key" stands
// for the objectId of that class's row with that key. Usage: node seed.js (server started first).
'use strict';
const Parse = require('parse/node');
const seed = require('./seed.json');

const PORT = process.env.SOLROTRA_PORT || '1337';
Parse.initialize(process.env.SOLROTRA_APP_ID || 'solrotra', undefined, process.env.SOLROTRA_MASTER_KEY || 'solrotra-master-key');
Parse.serverURL = `http://127.0.0.1:${PORT}/parse`;
const M = { useMasterKey: true };

async function resolve(value) {
  if (typeof value === 'string' && value.startsWith('@')) {
    const [cls, key] = value.slice(1).split(':');
    const keyField = [].concat(seed[cls].key)[0];
    const o = await new Parse.Query(cls).equalTo(keyField, key).first(M);
    if (!o) throw new Error(`seed: ${value} not found`);
    return o.id;
  }
  return value;
}

async function main() {
  for (const [cls, { key, rows }] of Object.entries(seed)) {
    const keys = [].concat(key);
    let created = 0, updated = 0;
    for (const raw of rows) {
      const row = {};
      for (const [k, v] of Object.entries(raw)) row[k] = await resolve(v);
      const q = new Parse.Query(cls);
      for (const k of keys) q.equalTo(k, row[k]);
      let o = await q.first(M);
      if (o) updated++;
      else {
        o = new Parse.Object(cls);
        created++;
      }
      o.set(row);
      const acl = new Parse.ACL();
      acl.setPublicReadAccess(true); // content: everyone reads, only the master key writes
      o.setACL(acl);
      await o.save(null, M);
    }
    console.log(`${cls}: ${created} created, ${updated} updated`);
  }
}

main().catch(e => {
  console.error(e);
  process.exit(1);
});

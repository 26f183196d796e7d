// Local stand-in for the app's two servers, in one Express process:
//  - parse-server (npm) mounted at /parse, on the PostgreSQL cluster started by pg.sh;
//  - a replacement of the app's own REST server (routes/*.js): every path that SolrotraApi and the
//    app's literal URLs request, under /qzhv1.7, /api and /v1.7, answering from data stored in the
//    same Parse database (through the Parse JS SDK with the master key).
'use strict';
// parse-server logs to stdout only (start.sh keeps it in its log file), no ./logs folder
process.env.PARSE_SERVER_LOGS_FOLDER = process.env.PARSE_SERVER_LOGS_FOLDER || 'null';
const express = require('express');
const { ParseServer } = require('parse-server');

const PORT = parseInt(process.env.SOLROTRA_PORT || '1337', 10);
const HOST = process.env.SOLROTRA_HOST || '127.0.0.1';
const PG_PORT = process.env.SOLROTRA_PGPORT || '54329';
const config = {
  appId: process.env.SOLROTRA_APP_ID || 'solrotra',
  clientKey: process.env.SOLROTRA_CLIENT_KEY || 'solrotra-client-key',
  masterKey: process.env.SOLROTRA_MASTER_KEY || 'solrotra-master-key',
  databaseURI: process.env.SOLROTRA_DATABASE_URI || `postgres://postgres@127.0.0.1:${PG_PORT}/solrotra`,
  serverURL: `http://127.0.0.1:${PORT}/parse`,
  // the app creates its own classes (UserActivity, QuizResult, Debug, ...) from the client
  allowClientClassCreation: true,
  // the app finds accounts by username from the client (forgotten password, the legacy register screens)
  enforcePrivateUsers: false,
  masterKeyIps: ['127.0.0.1', '::1', '::ffff:127.0.0.1'],
  logLevel: process.env.SOLROTRA_PARSE_LOG || 'warn',
  // "wechat" authData is checked by the WeChat sign-in stand-in (routes/wechat.js); oauth2 keeps out
  // parse-server's own WeChat adapter, which would ask WeChat's servers first
  auth: { wechat: { oauth2: true, module: require('./routes/wechat').adapter } },
};

async function main() {
  const parseServer = new ParseServer(config);
  await parseServer.start();
  const app = express();
  app.use('/parse', parseServer.app);
  app.use(require('./routes')(config));
  app.listen(PORT, HOST, () => {
    console.log(`server on http://${HOST}:${PORT} (Parse at /parse, app id ${config.appId})`);
  });
}

main().catch(e => {
  console.error(e);
  process.exit(1);
});

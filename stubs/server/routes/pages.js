// Plain pages and pictures the app's content links to: /images/<name>.png is a small solid-colour
// picture (one colour per name), /articles/... shows the stored article with that link, and
// /terms.html and /privacy.html show the agreement texts.
'use strict';
const zlib = require('zlib');
const { Parse, M } = require('./util');

function crc32(buf) {
  let c, crc = 0xffffffff;
  for (let n = 0; n < buf.length; n++) {
    c = (crc ^ buf[n]) & 0xff;
    for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
    crc = (crc >>> 8) ^ c;
  }
  return (crc ^ 0xffffffff) >>> 0;
}

function chunk(type, data) {
  const len = Buffer.alloc(4);
  len.writeUInt32BE(data.length);
  const td = Buffer.concat([Buffer.from(type), data]);
  const crc = Buffer.alloc(4);
  crc.writeUInt32BE(crc32(td));
  return Buffer.concat([len, td, crc]);
}

/** A 64x64 PNG of one colour. */
function png(r, g, b) {
  const size = 64;
  const ihdr = Buffer.alloc(13);
  ihdr.writeUInt32BE(size, 0);
  ihdr.writeUInt32BE(size, 4);
  ihdr[8] = 8; // bit depth
  ihdr[9] = 2; // RGB
  const row = Buffer.alloc(1 + size * 3);
  for (let x = 0; x < size; x++) row.set([r, g, b], 1 + x * 3);
  const raw = Buffer.concat(Array(size).fill(row));
  return Buffer.concat([Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]), chunk('IHDR', ihdr),
    chunk('IDAT', zlib.deflateSync(raw)), chunk('IEND', Buffer.alloc(0))]);
}

const esc = s => String(s || '').replace(/[&<>"]/g, c => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;' })[c]);
const page = (title, body) => `<!doctype html><html><head><meta charset="utf-8"><title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>${body}</body></html>`;

module.exports = function (on, config, router) {
  router.get('/images/:name.png', (req, res) => {
    let h = 0;
    for (const ch of req.params.name) h = (h * 31 + ch.charCodeAt(0)) >>> 0;
    // mid-tone colours, so dark or light text on top stays readable
    res.type('png').send(png(80 + (h % 120), 80 + ((h >> 8) % 120), 80 + ((h >> 16) % 120)));
  });

  router.get('/articles/:name', async (req, res) => {
    const a = await new Parse.Query('Article').endsWith('article', '/articles/' + req.params.name).first(M);
    if (!a) return res.status(404).type('html').send(page('文章不存在', ''));
    res.type('html').send(page(a.get('title'), `<p>${esc(a.get('describe'))}</p>`));
  });

  // Pages behind the app's share links: an occupation, a major, a school, an interview.
  const show = (cls, field, title, text) => async (req, res) => {
    const key = req.query.id || req.query.name || req.params.id;
    const q = new Parse.Query(cls);
    if (field === 'objectId') q.equalTo('objectId', key);
    else q.equalTo(field, key);
    const o = key ? await q.first(M) : null;
    if (!o) return res.status(404).type('html').send(page('内容不存在', ''));
    res.type('html').send(page(o.get(title), `<p>${esc(o.get(text))}</p>`));
  };
  for (const prefix of ['/qzhv1.7', '/api']) {
    router.get(prefix + '/occupation/occupationShare', show('Occupation', 'objectId', 'title', 'description'));
    router.get(prefix + '/biz/profession/professionShare', show('Professional', 'objectId', 'name', 'profession_introduction'));
    router.get(prefix + '/interview/get_Interview/:id', show('Interview', 'objectId', 'title', 'description'));
  }
  router.get('/share/professionShare.html', show('Professional', 'objectId', 'name', 'profession_introduction'));
  router.get('/share/schoolShare.html', show('School', 'name', 'name', 'depict'));
  router.get('/product_download.html', (req, res) => res.type('html').send(page('下载应用', '<p>本机运行的是开发版本，没有可下载的安装包。</p>')));

  router.get('/terms.html', (req, res) => res.type('html').send(page('用户协议', '<p>使用本应用即表示你同意遵守本协议。</p>')));
  router.get('/privacy.html', (req, res) => res.type('html').send(page('隐私政策', '<p>我们只收集提供服务所需的信息。</p>')));
};

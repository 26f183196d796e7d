// Favourites (class UserFavourite {userId, type: Occupation|Profession|Academy|Asking,
// favouriteId, sort}): add, remove, check, reorder, and the four favourite lists.
'use strict';
const { Parse, M, ok, fail, p, pInt, requireUser, page, byId } = require('./util');
const beans = require('./beans');

const TYPES = { Occupation: 'Occupation', Profession: 'Professional', Academy: 'School', Asking: 'Asking' };

async function favouritesOf(userId, type) {
  const q = new Parse.Query('UserFavourite').equalTo('userId', userId);
  if (type) q.equalTo('type', type);
  return q.ascending('sort').addAscending('createdAt').limit(10000).find(M);
}

/** Ids the user has made favourites of (any type). */
async function favouriteIds(userId) {
  if (!userId) return new Set();
  return new Set((await favouritesOf(userId)).map(f => f.get('favouriteId')));
}

/** The favourite entities of a type in the user's order, each with its index. */
async function favouriteEntities(userId, type) {
  const favs = await favouritesOf(userId, type);
  const ids = favs.map(f => f.get('favouriteId'));
  const objs = await new Parse.Query(TYPES[type]).containedIn('objectId', ids).limit(10000).find(M);
  const byObjId = {};
  for (const o of objs) byObjId[o.id] = o;
  return favs.filter(f => byObjId[f.get('favouriteId')]).map((f, i) => ({ obj: byObjId[f.get('favouriteId')], index: i }));
}

/** A page of the list: pageNo counted from `base` (the Academy list counts from 0, the others from 1). */
function pageOf(list, pageNo, pageSize, base) {
  pageSize = pageSize > 0 ? pageSize : 10;
  const n = Math.max(pageNo - (base || 0), 0);
  const items = list.slice(n * pageSize, (n + 1) * pageSize);
  return { items, page: { curPage: pageNo, pageSize, total: list.length, over: (n + 1) * pageSize >= list.length } };
}

const status = on => ({ favourite: on, favouriteStatus: on });

module.exports = function (on) {
  on('biz/favourite/addFavourite', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const type = p(req, 'type');
    const id = p(req, 'favouriteId');
    if (!TYPES[type]) return fail(res, 400, '收藏类型不正确');
    if (!(await byId(TYPES[type], id))) return fail(res, 404, '收藏的内容不存在');
    const existing = await new Parse.Query('UserFavourite').equalTo('userId', u.id).equalTo('favouriteId', id).first(M);
    if (!existing) {
      const last = await new Parse.Query('UserFavourite').equalTo('userId', u.id).equalTo('type', type).descending('sort').first(M);
      const f = new Parse.Object('UserFavourite');
      f.set({ userId: u.id, type, favouriteId: id, sort: last ? (last.get('sort') || 0) + 1 : 0 });
      f.setACL(new Parse.ACL());
      await f.save(null, M);
    }
    ok(res, status(true));
  });

  on('biz/favourite/delFavourite', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const ids = p(req, 'favouriteId').split(',').filter(Boolean);
    const favs = await new Parse.Query('UserFavourite').equalTo('userId', u.id).containedIn('favouriteId', ids).find(M);
    if (!favs.length) return fail(res, 404, '未收藏');
    await Parse.Object.destroyAll(favs, M);
    // favourite: the removal was done (the app checks it for both add and remove)
    ok(res, { favourite: true, favouriteStatus: false });
  });

  on('biz/favourite/verifyFavourite', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const f = await new Parse.Query('UserFavourite').equalTo('userId', u.id).equalTo('favouriteId', p(req, 'favouriteId')).first(M);
    ok(res, status(!!f));
  });

  // The new order of a list: favouriteId holds the ids in their new order.
  on('biz/favourite/updateFavourite', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const ids = p(req, 'favouriteId').split(',').filter(Boolean);
    const favs = await new Parse.Query('UserFavourite').equalTo('userId', u.id).containedIn('favouriteId', ids).find(M);
    for (const f of favs) f.set('sort', ids.indexOf(f.get('favouriteId')));
    await Parse.Object.saveAll(favs, M);
    ok(res, {});
  });

  on('biz/favourite/getUserFavouriteOccupation', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const { items } = pageOf(await favouriteEntities(u.id, 'Occupation'), pInt(req, 'pageNo', 1), pInt(req, 'pageSize', 15), 1);
    ok(res, items.map(e => Object.assign(beans.occupation(e.obj, true), { index: e.index })));
  });

  on('biz/favourite/getUserFavouriteProfession', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const { items } = pageOf(await favouriteEntities(u.id, 'Profession'), pInt(req, 'pageNo', 1), pInt(req, 'pageSize', 15), 1);
    ok(res, items.map(e => Object.assign(beans.profession(e.obj, true), { index: e.index })));
  });

  on('biz/favourite/getUserFavouriteAsking', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const { items } = pageOf(await favouriteEntities(u.id, 'Asking'), pInt(req, 'pageNo', 1), pInt(req, 'pageSize', 15), 1);
    const out = [];
    for (const e of items) out.push(Object.assign(await beans.asking(e.obj), { index: e.index }));
    ok(res, out);
  });

  on('getFavouriteAcademy', async (req, res) => {
    const u = await requireUser(req, res);
    if (!u) return;
    const { items, page: pg } = pageOf(await favouriteEntities(u.id, 'Academy'), pInt(req, 'pageNo', 0), pInt(req, 'pageSize', 20));
    ok(res, { datas: items.map(e => beans.school(e.obj, true)), page: pg });
  });
};
module.exports.favouriteIds = favouriteIds;

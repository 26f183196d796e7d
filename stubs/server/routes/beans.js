// Turns stored Parse objects into the JSON the app's beans read. Stored content keeps the beans'
// field names (see seed.json); these add the ids and the computed fields.
'use strict';
const { Parse, M, iso } = require('./util');

/** All stored fields, dates as ISO strings, plus _id and id. */
function plain(o) {
  const j = o.toJSON();
  delete j.ACL;
  delete j.className;
  delete j.__type;
  for (const k of Object.keys(j)) {
    if (j[k] && j[k].__type === 'Date') j[k] = j[k].iso;
    if (j[k] && j[k].__type === 'File') j[k] = j[k].url;
  }
  j._id = o.id;
  j.id = o.id;
  j.createdAt = iso(o.createdAt);
  j.updatedAt = iso(o.updatedAt);
  return j;
}

/** An occupation as the lists show it (the detail sections are asked for one by one). */
function occupation(o, fav) {
  const j = plain(o);
  for (const k of ['course', 'occupationInfo', 'develop', 'become', 'peculiarity']) delete j[k];
  const videos = j.videoList || [];
  return Object.assign(j, {
    name: j.name || j.title || '',
    title: j.title || '',
    description: j.description || '',
    des: j.des || j.description || '',
    image: j.image || '',
    active: j.active !== false,
    haveVideo: videos.length > 0 || !!j.trailermp4,
    part_duration: j.part_duration || '',
    compensation: j.compensation || '',
    business: j.business || '',
    tags: j.tags || (j.tag ? String(j.tag).split(/[,，]/) : []),
    // OccupationBean reads it: free, new (isNew), both ("and") or neither
    type: j.isFree ? (j.isNew ? 'and' : 'free') : (j.isNew ? 'new' : 'not_free'),
    verify_video: !!j.verify_video || videos.length > 0, // OccupationBean reads it as "has video"
    videoList: videos,
    occupationIntroductionVideoList: videos, // the detail page's video list
    favouriteStatus: !!fav,
  });
}

function profession(o, fav) {
  const j = plain(o);
  for (const k of ['introduce', 'choose', 'employment']) delete j[k];
  return Object.assign(j, {
    name: j.name || '',
    study_category: j.study_category || '',
    subject_category: j.subject_category || '',
    profession_type: j.profession_type || '',
    favouriteStatus: !!fav,
  });
}

function school(o, fav) {
  const j = plain(o);
  return Object.assign(j, { name: j.name || '', school_name: j.school_name || j.name || '', favouriteStatus: !!fav });
}

async function userLite(userId) {
  if (!userId) return null;
  try {
    return await new Parse.Query(Parse.User).get(userId, M);
  } catch (e) {
    return null;
  }
}

function userName(u) {
  if (!u) return '';
  const n = u.get('Name');
  if (n) return n;
  const name = u.get('username') || '';
  return /^\d{11}$/.test(name) ? name.slice(0, 3) + '****' + name.slice(7) : name;
}

// the picture of a user without one (the app loads every portrait by its address)
const DEFAULT_PORTRAIT = `http://${process.env.SOLROTRA_HOST || '127.0.0.1'}:${process.env.SOLROTRA_PORT || '1337'}/images/portrait.png`;

function userImage(u) {
  const pic = u && u.get('profilePicture');
  if (!pic) return DEFAULT_PORTRAIT;
  return typeof pic === 'string' ? pic : pic.url ? pic.url() : '';
}

/** A question with its counts, as the Q&A lists and QnaBean read it. */
async function asking(o) {
  const j = plain(o);
  const answers = await new Parse.Query('Answer').equalTo('askingId', o.id).count(M);
  const u = await userLite(j.userId);
  return Object.assign(j, {
    askingName: j.question || j.askingName || '',
    askingText: j.question || j.askingName || '',
    keywordName: j.keyword || j.keywordName || '',
    checkQuestion: j.checkQuestion || 0,
    answerCount: answers,
    askingDate: iso(o.createdAt),
    username: userName(u),
    image: userImage(u),
    askingCheckOfficial: u && u.get('checkOfficial') ? 1 : 0,
  });
}

async function answer(a) {
  const u = await userLite(a.get('userId'));
  return {
    _id: a.id,
    askingId: a.get('askingId'),
    answerText: a.get('content') || '',
    answerDate: iso(a.createdAt),
    answerName: userName(u),
    answerImage: userImage(u),
    answerCheckOfficial: u && u.get('checkOfficial') ? 1 : 0,
  };
}

module.exports = { plain, occupation, profession, school, asking, answer, userName };

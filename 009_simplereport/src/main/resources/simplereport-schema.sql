-- 009 simplereport schema for PostgreSQL: report systems and definitions (items, periods, relations,
-- masks, template, data source), records with their matrix and extra data, tasks and their tracks.
-- Re-runnable: tables and rows stay.
-- A report's data source of type P names a fill function of the application, called as
--   {call <name>(recid, qblx, area, start, end, OUT code, OUT msg)}
-- with start and end as 'yyyyMMdd' (end exclusive); it refills bb_matrix_data and bb_extra_data of
-- recid and answers code 0, or another code and a message.
-- bb_matrix_data.datavalues holds the cells of one real row joined by '|' (an empty cell is null).
create table if not exists bb_system (year varchar(4) primary key, name varchar(200));
create table if not exists bb_definition (id varchar(50) primary key, year varchar(4), bh varchar(50),
  cbh varchar(50), bm varchar(200), ywlx varchar(50), tjfw varchar(200), bsdx varchar(200), tbdw varchar(200),
  tbsm varchar(2000), bz varchar(2000), operatorid varchar(50), operatorname varchar(100), operatetime timestamp);
create table if not exists bb_template (bbid varchar(50) primary key, sfxsxh boolean default false,
  showxaxisunit boolean default false, topannotate varchar(2000), dataunit varchar(50), viewtemplate varchar(200),
  edittemplate varchar(200), collecttemplate varchar(200), offlinetemplate varchar(200), bz varchar(2000));
create table if not exists bb_datasource (bbid varchar(50) primary key, datasourcetype varchar(10),
  datasourcename varchar(200));
create table if not exists bb_data_item (id bigint primary key, year varchar(4), bh varchar(50), cjbh varchar(50),
  zbmc varchar(200), datatype varchar(1), datalength integer default 0, dataprecision integer default 0,
  dataunit varchar(50), datapattern varchar(50), ywlx varchar(50), sfcyhz boolean default false,
  editable boolean default true, memo varchar(2000));
create table if not exists bb_bbqb (id bigint primary key, bbid varchar(50), qblx varchar(10), bssj varchar(50),
  bbjb varchar(50), startwrap varchar(50), endwrap varchar(50));
-- relationtype B = balance, C = compute
create table if not exists bb_inner_relation (id bigint primary key, relationtype varchar(1) not null,
  bbid varchar(50), elementtype varchar(50), expression varchar(2000), xh integer default 0);
create table if not exists bb_xaxis_definition (id bigint primary key, bbid varchar(50), xh integer default 0,
  name varchar(200), dataitemid bigint);
create table if not exists bb_extitem_definition (id bigint primary key, bbid varchar(50), xh integer default 0,
  name varchar(200), dataitemid bigint);
create table if not exists bb_yaxis_definition (id bigint primary key, bbid varchar(50), name varchar(200),
  dynamic boolean default false);
create table if not exists bb_xaxis_group (id bigint primary key, bbid varchar(50), parentitemid bigint,
  childitemid bigint);
create table if not exists bb_matrix_mask (id bigint primary key, bbid varchar(50), yaxisitemid bigint,
  xaxisitemid bigint, mask varchar(50));
create table if not exists bb_record (id varchar(32) primary key, bbid varchar(50), datasrcid boolean default false,
  collecttype varchar(10), year varchar(4), bbqh varchar(20), qblx varchar(10), bbjb varchar(10), tbdw varchar(200),
  dwfzrqz varchar(100), cfzrqz varchar(100), zbrqz varchar(100), bcrq timestamp, area varchar(50), bblx varchar(10),
  builded boolean default false, operatorid varchar(50), operatorname varchar(100), operatetime timestamp);
create table if not exists bb_matrix_data (recid varchar(32) not null references bb_record on delete cascade,
  hh integer not null, xh integer, yaxisname varchar(200), datavalues text, primary key (recid, hh));
create table if not exists bb_extra_data (recid varchar(32) not null references bb_record on delete cascade,
  itembh varchar(50) not null, itemvalue varchar(2000), primary key (recid, itembh));
create table if not exists bb_collect_link (parentrecid varchar(32) not null references bb_record on delete cascade,
  childrecid varchar(32) not null references bb_record on delete cascade, primary key (parentrecid, childrecid));
create sequence if not exists seq_bb_task;
create sequence if not exists seq_bb_task_track;
-- status and action: 0 created, 2 run
create table if not exists bb_task (id bigint primary key, recid varchar(32) references bb_record on delete cascade,
  status varchar(2), operatorid varchar(50), operatorname varchar(100), createtime timestamp);
create table if not exists bb_task_track (id bigint primary key, taskid bigint references bb_task on delete cascade,
  action varchar(2), operatorid varchar(50), operatorname varchar(100), operatetime timestamp, memo varchar(2000));

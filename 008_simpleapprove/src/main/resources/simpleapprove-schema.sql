-- 008 simpleapprove: approval definitions, instances, steps, work items, step rules and apply data.
-- Re-runnable: tables and sequences are created when missing, data is kept.
create or replace view dual as select 'X'::varchar as dummy;
create sequence if not exists seq_adt_instance;
create sequence if not exists seq_adt_workitem;
create table if not exists adt_define (
  code varchar(64) primary key,
  name varchar(200),
  catalog varchar(64),
  objecttype varchar(64),
  version integer not null default 1
);
create table if not exists adt_define_version (
  code varchar(64) not null,
  version integer not null,
  stepcount integer not null default 1,
  accesstype varchar(32),
  accessclass varchar(200),
  primary key (code, version)
);
-- Step rules: EXPRESSION is a SQL condition with ${name} placeholders; MEMO is the reason shown.
create table if not exists adt_step_param (
  code varchar(64) not null,
  version integer not null,
  itemcode varchar(64) not null,
  itemvalue varchar(200),
  variable boolean not null default false,
  primary key (code, version, itemcode)
);
create table if not exists adt_step_rule (
  code varchar(64) not null,
  version integer not null,
  steps integer not null,
  expression varchar(2000) not null,
  memo varchar(2000) not null,
  primary key (code, version, steps)
);
-- EXT1, EXT2 and REALSTEPS are named unqualified in the pending query: no joined table may have them.
create table if not exists adt_instance (
  id bigint primary key,
  code varchar(64) not null,
  version integer not null,
  objecttype varchar(64),
  objectid varchar(64) not null,
  objectname varchar(200) not null,
  status integer not null,
  step integer not null,
  xh integer not null,
  realsteps integer not null,
  stepschangereason varchar(2000),
  operatorid varchar(64),
  operatorname varchar(200),
  memo varchar(2000),
  operatetime timestamp,
  createtime timestamp,
  completetime timestamp,
  ext1 varchar(64),
  ext2 varchar(64),
  index1 varchar(200),
  index2 varchar(200),
  index3 varchar(200)
);
create index if not exists adt_instance_object on adt_instance (code, version, objecttype, objectid);
create table if not exists adt_step_instance (
  xh integer not null,
  instanceid bigint not null,
  step integer not null,
  status integer not null,
  memo varchar(2000),
  operatorid varchar(64),
  operatorname varchar(200),
  operatetime timestamp,
  createtime timestamp,
  completetime timestamp,
  primary key (xh, instanceid)
);
create table if not exists adt_workitem (
  id bigint primary key,
  xh integer not null,
  step integer not null,
  status integer not null,
  instanceid bigint not null,
  assignerid varchar(64),
  assignername varchar(200),
  assigntime timestamp,
  receiverid varchar(64),
  receivername varchar(200),
  completetime timestamp
);
create index if not exists adt_workitem_step on adt_workitem (instanceid, xh);
create index if not exists adt_workitem_receiver on adt_workitem (receiverid, status);
-- Apply data: DATA1..DATA20 hold the mapped bean's columns as text; details are grouped by CODE.
create table if not exists adt_apply_data (
  lsh bigint primary key,
  data1 varchar(4000), data2 varchar(4000), data3 varchar(4000), data4 varchar(4000), data5 varchar(4000),
  data6 varchar(4000), data7 varchar(4000), data8 varchar(4000), data9 varchar(4000), data10 varchar(4000),
  data11 varchar(4000), data12 varchar(4000), data13 varchar(4000), data14 varchar(4000), data15 varchar(4000),
  data16 varchar(4000), data17 varchar(4000), data18 varchar(4000), data19 varchar(4000), data20 varchar(4000)
);
create table if not exists adt_apply_detail (
  lsh bigint not null,
  code varchar(64) not null,
  xh bigint not null,
  data1 varchar(4000), data2 varchar(4000), data3 varchar(4000), data4 varchar(4000), data5 varchar(4000),
  data6 varchar(4000), data7 varchar(4000), data8 varchar(4000), data9 varchar(4000), data10 varchar(4000),
  data11 varchar(4000), data12 varchar(4000), data13 varchar(4000), data14 varchar(4000), data15 varchar(4000),
  data16 varchar(4000), data17 varchar(4000), data18 varchar(4000), data19 varchar(4000), data20 varchar(4000),
  primary key (lsh, code, xh)
);

-- Test dictionaries: one multimodel table, and the singlemodel type and entry tables.
drop table if exists dict_test_item;
drop table if exists dict_test_item_type;
drop table if exists dict_test_region;
create table dict_test_region (id bigint primary key, code varchar(50) not null, name varchar(100),
  val varchar(100), area varchar(20), valid boolean not null default true, ord bigint not null default 0,
  parent_id bigint references dict_test_region);
create table dict_test_item_type (id bigint primary key, code varchar(50) not null, name varchar(100));
create table dict_test_item (id bigint primary key, code varchar(50) not null, name varchar(100),
  val varchar(100), parent_id bigint references dict_test_item, type_id bigint references dict_test_item_type);

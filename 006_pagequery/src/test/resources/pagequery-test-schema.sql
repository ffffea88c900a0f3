-- test table of 006: 45 items, catalog A for odd ids, B for even; qty null on every fifth row
drop table if exists pagequery_item;
create table pagequery_item (id bigint primary key, name varchar(100), catalog varchar(20), qty integer);
insert into pagequery_item (id, name, catalog, qty)
  select i, 'item' || i, case when i % 2 = 1 then 'A' else 'B' end, case when i % 5 = 0 then null else i end
  from generate_series(1, 45) as i;

-- test tables of the 006 entity and compose query tests: five tasks, five records
drop table if exists pq_test_record;
drop table if exists pq_test_task;
create table pq_test_task (id bigint primary key, name varchar(50), catalog varchar(10));
insert into pq_test_task values (1, 'task1', 'A'), (2, 'task2', 'B'), (3, 'task3', 'A'), (4, 'task4', 'B'), (5, 'task5', null);
create table pq_test_record (id bigint primary key, task_id bigint, state varchar(10));
insert into pq_test_record values (11, 1, 'ok'), (21, 2, 'ok'), (22, 2, 'fail'), (31, 3, 'fail'), (41, 4, 'ok');

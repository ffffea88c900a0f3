-- 004 longtask schema for PostgreSQL: task definitions, task records, their parameters and results,
-- and the LONGTASK_UTILS procedures as functions with OUT parameters in schema longtask_utils.
-- Re-runnable: tables and rows stay, functions are replaced.
-- Every function answers o_result 0 on success; an unknown task id gives -1 and 'no task <id>'.
create table if not exists ltask_definition (code varchar(50) primary key, name varchar(200),
  catalog varchar(100), execute_mode integer, instance_mode integer, sp_business varchar(200));
create sequence if not exists ltask_record_seq;
create table if not exists ltask_record (task_id bigint primary key default nextval('ltask_record_seq'),
  task_type varchar(50), task_key varchar(200), operator_id varchar(50), operator_name varchar(100),
  begin_time timestamp, end_time timestamp, complete_rate integer, state integer, result integer,
  failed_reason varchar(2000));
-- kind P = parameter, R = result; seq keeps the order they were added in
create table if not exists ltask_item (seq bigserial primary key,
  task_id bigint not null references ltask_record on delete cascade,
  kind char(1) not null, name varchar(200), value varchar(2000));
create schema if not exists longtask_utils;

create or replace function longtask_utils.create_longtask(p_task_type varchar, p_task_key varchar,
  p_operator_id varchar, p_operator_name varchar, out o_task_id bigint, out o_result integer, out o_msg varchar) as $$
begin
  insert into ltask_record (task_type, task_key, operator_id, operator_name, begin_time, complete_rate, state)
    values (p_task_type, p_task_key, p_operator_id, p_operator_name, localtimestamp, 0, 1)
    returning task_id into o_task_id;
  o_result := 0;
end $$ language plpgsql;

create or replace function longtask_utils.update_longtask(p_task_id bigint, p_complete_rate integer,
  out o_result integer, out o_msg varchar) as $$
begin
  update ltask_record set complete_rate = p_complete_rate where task_id = p_task_id;
  if not found then o_result := -1; o_msg := 'no task ' || p_task_id; else o_result := 0; end if;
end $$ language plpgsql;

create or replace function longtask_utils.complete_longtask(p_task_id bigint, p_task_result integer,
  p_failed_reason varchar, out o_result integer, out o_msg varchar) as $$
begin
  update ltask_record set state = 0, complete_rate = 100, end_time = localtimestamp,
    result = p_task_result, failed_reason = p_failed_reason where task_id = p_task_id;
  if not found then o_result := -1; o_msg := 'no task ' || p_task_id; else o_result := 0; end if;
end $$ language plpgsql;

create or replace function longtask_utils.add_longtask_item(p_task_id bigint, p_kind char, p_name varchar,
  p_value varchar, out o_result integer, out o_msg varchar) as $$
begin
  if not exists (select 1 from ltask_record where task_id = p_task_id) then
    o_result := -1; o_msg := 'no task ' || p_task_id; return;
  end if;
  insert into ltask_item (task_id, kind, name, value) values (p_task_id, p_kind, p_name, p_value);
  o_result := 0;
end $$ language plpgsql;

create or replace function longtask_utils.add_longtask_parameter(p_task_id bigint, p_name varchar,
  p_value varchar, out o_result integer, out o_msg varchar) as $$
  select * from longtask_utils.add_longtask_item(p_task_id, 'P', p_name, p_value)
$$ language sql;

create or replace function longtask_utils.add_longtask_result(p_task_id bigint, p_name varchar,
  p_value varchar, out o_result integer, out o_msg varchar) as $$
  select * from longtask_utils.add_longtask_item(p_task_id, 'R', p_name, p_value)
$$ language sql;

-- RUNNING records of the type and key that have, for each ';'-separated name, a parameter with the
-- value at the same position (p_exact 1: equal, 0: the stored value contains it); no names: no condition
create or replace function longtask_utils.count_running_longtask(p_task_type varchar, p_task_key varchar,
  p_names varchar, p_values varchar, p_exact integer, out o_count bigint, out o_result integer, out o_msg varchar) as $$
declare
  v_names varchar[] := string_to_array(p_names, ';');
  v_values varchar[] := string_to_array(coalesce(p_values, ''), ';');
begin
  select count(*) into o_count from ltask_record r
   where r.state = 1 and r.task_type = p_task_type and r.task_key = p_task_key
     and not exists (select 1 from generate_subscripts(v_names, 1) i
           where not exists (select 1 from ltask_item t where t.task_id = r.task_id and t.kind = 'P'
                   and t.name = v_names[i]
                   and case when p_exact = 1 then coalesce(t.value, '') = coalesce(v_values[i], '')
                            else strpos(coalesce(t.value, ''), coalesce(v_values[i], '')) > 0 end));
  o_result := 0;
end $$ language plpgsql;

create or replace function longtask_utils.get_longtask_items(p_task_id bigint, p_kind char,
  out o_names varchar, out o_values varchar, out o_result integer, out o_msg varchar) as $$
begin
  if not exists (select 1 from ltask_record where task_id = p_task_id) then
    o_result := -1; o_msg := 'no task ' || p_task_id; return;
  end if;
  select string_agg(name, ';' order by seq), string_agg(coalesce(value, ''), ';' order by seq)
    into o_names, o_values from ltask_item where task_id = p_task_id and kind = p_kind;
  o_result := 0;
end $$ language plpgsql;

create or replace function longtask_utils.get_longtask_parameters(p_task_id bigint,
  out o_names varchar, out o_values varchar, out o_result integer, out o_msg varchar) as $$
  select * from longtask_utils.get_longtask_items(p_task_id, 'P')
$$ language sql;

create or replace function longtask_utils.get_longtask_results(p_task_id bigint,
  out o_names varchar, out o_values varchar, out o_result integer, out o_msg varchar) as $$
  select * from longtask_utils.get_longtask_items(p_task_id, 'R')
$$ language sql;

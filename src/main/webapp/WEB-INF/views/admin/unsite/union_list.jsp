<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联盟站点管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联盟站点管理</h3>
<table id="list" class="display">
	<thead><tr><th>ID</th><th>联盟</th><th>域名</th><th>标题</th><th>主题</th><th>启用</th><th>每小时注册上限</th><th>注册总数上限</th><th>初始分</th><th>操作</th></tr></thead>
</table>
<fieldset><legend>站点配置（ID留空为新增）</legend>
<form id="form" onsubmit="save(); return false">
	ID <input name="id" size="4" readonly> 联盟名称 <input name="unionname"> 域名 <input name="domain"> 标题 <input name="sitetitle"><br>
	Logo <input name="logourl" size="30"> 主题目录 <input name="themefolder" size="8"> 密钥 <input name="securekeys"><br>
	接口IP <input name="jsonips" size="30"> 平台管理IP <input name="platrootips" size="30"><br>
	每小时注册上限 <input name="reghourlimit" size="4"> 注册总数上限 <input name="regcountlimit" size="4"> 初始分 <input name="initscore" size="6"><br>
	<label><input type="checkbox" name="states"> 启用</label> <label><input type="checkbox" name="memberlogstates"> 会员日志</label>
	<label><input type="checkbox" name="jsonactiveaccount"> 接口激活账号</label> <label><input type="checkbox" name="jsonstates"> 接口启用</label>
	<button>保存</button> <button type="reset">清空</button>
</form>
</fieldset>
<fieldset><legend>银行结算设置</legend>
<form id="bank" onsubmit="saveBank(); return false">
	联盟ID <input name="unionid" size="4"> <button type="button" onclick="loadBank()">读取</button>
	总额 <input name="totalmoney" size="8"> 已付 <input name="paymoney" size="8"><br>
	开户行 <input name="bankname"> 户名 <input name="bankaccount"> 卡号 <input name="bankcardid"> <button>保存</button>
</form>
</fieldset>
<script>
var flags = ['states', 'memberlogstates', 'jsonactiveaccount', 'jsonstates'], rows = {};
var table = grid('#list', 'union/management/query', ['id', 'unionname', 'domain', 'sitetitle', 'themefolder',
	{mData: 'states', mRender: function (v) { return v ? '是' : '否'; }}, 'reghourlimit', 'regcountlimit', 'initscore',
	{mData: 'id', mRender: function (id, t, row) { rows[id] = row; return '<button onclick="edit(' + id + ')">修改</button> <button onclick="bank(' + id + ')">银行</button>'; }}]);
function edit(id) {
	var row = rows[id];
	$.each(row, function (k, v) { $('#form [name=' + k + ']').not(':checkbox').val(v); });
	$.each(flags, function (i, f) { $('#form [name=' + f + ']').prop('checked', !!row[f]); });
}
function save() {
	var f = formData('#form');
	$.each(flags, function (i, k) { f[k] = $('#form [name=' + k + ']').prop('checked'); });
	if (!f.id) { delete f.id; }
	postJson('union/management/save', f, function (r) { alert(r.code == 0 ? '保存成功' : '保存失败'); table.fnDraw(); });
}
function bank(id) { $('#bank [name=unionid]').val(id); loadBank(); }
function loadBank() {
	var id = $('#bank [name=unionid]').val();
	$.getJSON(ctx + '/union/management/bank/query', {unionid: id}, function (b) {
		$('#bank')[0].reset(); $('#bank [name=unionid]').val(id);
		if (b) { $.each(b, function (k, v) { $('#bank [name=' + k + ']').val(v); }); }
	});
}
function saveBank() { postJson('union/management/bank/save', formData('#bank'), function (r) { alert(r.code == 0 ? '保存成功' : '保存失败'); }); }
</script>
</body>
</html>
